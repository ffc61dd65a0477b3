/*
 * Wires the annotated fields and click handler of AssetsActivity to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. It then attaches a debouncing click listener to each of the three clickable views, and
 * each listener forwards to target.onClick. It keeps those three views so that unbind can detach
 * their listeners. unbind nulls every field it set and may run only once.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.PieChart;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.widget.PieChartView;

public class AssetsActivity_ViewBinding<T extends AssetsActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  protected T target;

  private View layoutMoneyView;

  private View totalMoneyView;

  private View withdrawalView;

  public AssetsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is missing from the layout or has the wrong type makes the lookup throw, and the
    // quoted description names the field in that error.
    target.mPieChartView = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChartView'", PieChartView.class);
    target.mPieChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mPieChart'", PieChart.class);
    target.tvActBalance = finder.findRequiredViewAsType(source, R.id.tv_actBalance, "field 'tvActBalance'", TextView.class);
    target.tvTotalBanlance = finder.findRequiredViewAsType(source, R.id.tv_totalBanlance, "field 'tvTotalBanlance'", TextView.class);
    target.tvTotalBanlanceBottom = finder.findRequiredViewAsType(source, R.id.tv_totalBanlance_bottom, "field 'tvTotalBanlanceBottom'", TextView.class);
    target.dayBalance = finder.findRequiredViewAsType(source, R.id.tv_dayBalance, "field 'dayBalance'", TextView.class);
    target.tvTotalExpectAmount = finder.findRequiredViewAsType(source, R.id.tv_totalExpectAmount, "field 'tvTotalExpectAmount'", TextView.class);
    target.tvCapitalSum = finder.findRequiredViewAsType(source, R.id.tv_capitalSum, "field 'tvCapitalSum'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_money, "method 'onClick'");
    layoutMoneyView = view;
    // All three listeners forward to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "method 'onClick'");
    totalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawal, "method 'onClick'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPieChartView = null;
    target.mPieChart = null;
    target.tvActBalance = null;
    target.tvTotalBanlance = null;
    target.tvTotalBanlanceBottom = null;
    target.dayBalance = null;
    target.tvTotalExpectAmount = null;
    target.tvCapitalSum = null;

    // Listeners are removed so that the views no longer reach the activity through the listeners'
    // captured target.
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
    totalMoneyView.setOnClickListener(null);
    totalMoneyView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;

    this.target = null;
  }
}
