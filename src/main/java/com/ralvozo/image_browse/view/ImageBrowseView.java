/*
 * A view implements this to supply its context and incoming intent, and to receive the image list
 * with a starting position.
 */
package com.ralvozo.image_browse.view;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ImageBrowseView {
    Context getMyContext();

    Intent getDataIntent();

    void setImageBrowse(List<String> images, int firstPosition);

}
