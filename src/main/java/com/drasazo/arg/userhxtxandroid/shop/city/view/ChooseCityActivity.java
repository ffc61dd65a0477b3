/*
 * Screen for picking a city from a recently visited grid, a hot-city grid, the located-city
 * button, or a lettered list that a search box can filter. At startup it shows a dialog, and 200
 * ms later the presenter parses the full list. The presenter fills citySectionModelList and calls
 * back toHotCitiesActivity and toCitiesActivity, which rebuild the hot grid, refresh the list and
 * close the dialog. Every selection path stores the name in currentChoosedCity before the save
 * request, because the presenter reads it back through getCurrentChoosedCity. A successful save
 * copies it into Const.CHOOSED_CITY and finishes the screen.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.city.adapter.CityGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.city.adapter.CityRecyclerViewAdapter;
import com.drasazo.arg.userhxtxandroid.shop.city.biz.IChooseCityView;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CityModel;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CitySectionModel;
import com.drasazo.arg.userhxtxandroid.shop.city.presenter.ChooseCityPresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_choose_city)
public class ChooseCityActivity extends BaseActivity implements IChooseCityView {

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.currentCity)
    TextView currentCity;
    @BindView(R.id.chooseDistrict)
    TextView chooseDistrict;
    @BindView(R.id.btn_located)
    Button btn_located;
    @BindView(R.id.visitCityGrid)
    NoScrollGridView visitCityGrid;
    @BindView(R.id.hotCityGrid)
    NoScrollGridView hotCityGrid;
    @BindView(R.id.cityRecyclerView)
    RecyclerView cityRecyclerView;

    private ChooseCityPresenter presenter;

    private CityGridAdapter visitCityAdapter; // 最近访问城市适配器
    private CityGridAdapter hotCityAdapter; // 热门城市适配器
    private CityRecyclerViewAdapter cityRecyclerViewAdapter; // 所有城市列表适配器

    private List<CityModel> visitCityModelList; // 最近访问城市集合
    private List<CityModel> hotCityModelList; // 热门城市集合
    private List<CitySectionModel> citySectionModelList; // 城市列表集合

    /**
     * Starts from the last saved choice and is written back to Const.CHOOSED_CITY by toActivity.
     */
    private String currentChoosedCity = Const.CHOOSED_CITY;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("选择城市");
        initComponent();
        initVisitCityGrid();
        // The presenter must exist before initCityRecycler, whose click listener and delayed parse
        // both use it.
        presenter = new ChooseCityPresenter(this);
        initCityRecycler();
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action parses again with the typed text, rebuilding both the hot grid
                // and the filtered list.
                presenter.parseData(v.getText().toString());
                // Enter key events are consumed; other actions, and IME actions with no key event,
                // return false.
                if (event != null) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    private void initComponent() {
        // 当前城市
        currentCity.setText("当前：" + Const.CITY);
        // 已定位城市
        btn_located.setText(Const.CITY);
    }

    /**
     * 适配最近访问城市
     */
    private void initVisitCityGrid() {
        visitCityModelList = new ArrayList<>();
        String[] cityNames = {"成都"};
        for (String cityName : cityNames) {
            CityModel cityModel = new CityModel();
            cityModel.setCityName(cityName);
            visitCityModelList.add(cityModel);
        }
        visitCityAdapter = new CityGridAdapter(this, visitCityModelList);
        visitCityGrid.setAdapter(visitCityAdapter);
    }

    /**
     * 适配热门城市
     */
    private void initHotCityGrid(String[] hotCities) {
        hotCityModelList = new ArrayList<>();
        for (String cityName : hotCities) {
            CityModel cityModel = new CityModel();
            cityModel.setCityName(cityName);
            hotCityModelList.add(cityModel);
        }
        hotCityAdapter = new CityGridAdapter(this, hotCityModelList);
        hotCityGrid.setAdapter(hotCityAdapter);
    }

    /**
     * 适配所有城市列表
     */
    private void initCityRecycler() {
        citySectionModelList = new ArrayList<>();
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        cityRecyclerView.setNestedScrollingEnabled(false);
        cityRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares citySectionModelList with the presenter's in-place updates, so
        // notifyDataSetChanged is all a refresh needs.
        cityRecyclerViewAdapter = new CityRecyclerViewAdapter(R.layout.adapter_city_recycler, R.layout.adapter_city_head_recycler, citySectionModelList);
        cityRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the shared list directly, headers included; header rows are
                // skipped, so only a city row changes the selection.
                CitySectionModel citySectionModel = citySectionModelList.get(position);
                if (!citySectionModel.isHeader) {
                    currentChoosedCity = citySectionModel.t.getCityName();
                    presenter.requestSaveChooedCityInfo();
                }
            }
        });
        // The dialog stays up until toCitiesActivity closes it after the first parse.
        showDialog();
        cityRecyclerView.setAdapter(cityRecyclerViewAdapter);
        // The first parse runs 200 ms later on this activity's Handler, with an empty query so
        // nothing is filtered.
        handler.postDelayed(runnable, 200);
    }

    /**
     * Created while the activity's fields are set up on the UI thread, so it takes that thread's
     * looper and the runnable runs there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            presenter.parseData("");
        }
    };

    @OnClick({R.id.btn_located})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_located: // 定位城市，点击后切换为定位城市
                // The located city is whatever text initComponent put on the button.
                currentChoosedCity = btn_located.getText().toString();
                presenter.requestSaveChooedCityInfo();
                break;
            default:
                break;
        }
    }

    // 当最近访问或者是热门城市的item触发
    @Override
    public void onGridViewItemClick(String cityName) {
        // Reached from the adapters of both grids.
        currentChoosedCity = cityName;
        presenter.requestSaveChooedCityInfo();
    }

    @Override
    public List<CitySectionModel> getCitySectionModelList() {
        return citySectionModelList;
    }

    @Override
    public String getCurrentChoosedCity() {
        return currentChoosedCity;
    }

    @Override
    public void toCitiesActivity() {
        // Called by the presenter once parsing has filled the list.
        cityRecyclerViewAdapter.notifyDataSetChanged();
        closeDialog();
    }

    @Override
    public void toHotCitiesActivity(String[] hotCities) {
        // Builds a new adapter over a new list on each call, so the hot grid follows the latest
        // parse.
        initHotCityGrid(hotCities);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Passes an empty string as the default value.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        // 修改常量
        Const.CHOOSED_CITY = currentChoosedCity;
        finish();
    }
}
