/*
 * Gives fragments a common lifecycle. onAttach and onCreateView both point context and activity at
 * the host. onCreateView then inflates the subclass layout, binds ButterKnife to it and calls
 * onInitView before handing the view back. onDestroyView releases that binding. The status-bar
 * helpers change the host's window, not the fragment's view.
 */
package com.drasazo.arg.userhxtxandroid.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs and the shop fragments: inflates getLayoutResource(), binds ButterKnife
 * and hands the view to onInitView. context and activity are the host Activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context parameter is not used; both fields get the same Activity from getActivity().
        this.activity = getActivity();
        this.context = this.activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are reassigned here, so they hold the current host before onInitView runs.
        activity = getActivity();
        context = activity;
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding comes before onInitView, so injected views are usable there. The Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        onInitView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder makes a repeated onDestroyView do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView(View view, Bundle savedInstanceState);

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        // This uses the activity field, so it needs the fragment to be attached.
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Colours the host's status bar with the title-bar red (API 21 and later).
     */
    protected void setImmerse(Activity activity) {
        // Below API 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FF523C"));
        }
    }

    /**
     * Transparent status bar over the host's content, for pages that start with a picture (API 21
     * and later).
     */
    protected void setImageImmerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike setImmerse, this works on the activity field rather than a parameter, so it
            // needs the fragment to be attached.
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
