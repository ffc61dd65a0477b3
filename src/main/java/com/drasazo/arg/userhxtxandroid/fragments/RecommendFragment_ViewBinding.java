/*
 * Butter Knife binding for RecommendFragment. The constructor looks up the fragment's required
 * views in source and stores six of them directly in the target's fields. It wires four more views
 * to the target's click method through debouncing listeners. Those four views are also kept in
 * this object so unbind can detach their listeners. unbind reverses all of this and may run only
 * once per binding; a second call throws.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.custom.ListenedScrollView;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  private View faceToFaceView;

  private View addRecommenderView;

  private View recommendVendorView;

  private View recommendRuleView;

  /**
   * Each findRequired lookup fails with an error naming the quoted field or method when the id is
   * absent from source, or, for the typed variant, when the view is not of the given class.
   */
  public RecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabHost = finder.findRequiredViewAsType(source, R.id.my_tab, "field 'tabHost'", TabHost.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.balance_award = finder.findRequiredViewAsType(source, R.id.balance_award, "field 'balance_award'", TextView.class);
    target.my_amount_award = finder.findRequiredViewAsType(source, R.id.my_amount_award, "field 'my_amount_award'", TextView.class);
    target.listen_scroll_view = finder.findRequiredViewAsType(source, R.id.listen_scroll_view, "field 'listen_scroll_view'", ListenedScrollView.class);
    target.inviteCode = finder.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", TextView.class);
    faceToFaceView = finder.findRequiredView(source, R.id.face_to_face, "method 'click'");
    // All four listeners pass the tapped view to target.click, so click has to tell them apart by
    // the view's id. The debouncing base drops a repeat tap that arrives before the previous tap
    // has been handled.
    faceToFaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    addRecommenderView = finder.findRequiredView(source, R.id.add_recommender, "method 'click'");
    addRecommenderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    recommendVendorView = finder.findRequiredView(source, R.id.recommend_vendor, "method 'click'");
    recommendVendorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    recommendRuleView = finder.findRequiredView(source, R.id.recommend_rule, "method 'click'");
    recommendRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, because target is cleared only at
    // the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHost = null;
    target.amount = null;
    target.balance_award = null;
    target.my_amount_award = null;
    target.listen_scroll_view = null;
    target.inviteCode = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // anonymous classes that capture the target.
    faceToFaceView.setOnClickListener(null);
    faceToFaceView = null;
    addRecommenderView.setOnClickListener(null);
    addRecommenderView = null;
    recommendVendorView.setOnClickListener(null);
    recommendVendorView = null;
    recommendRuleView.setOnClickListener(null);
    recommendRuleView = null;

    this.target = null;
  }
}
