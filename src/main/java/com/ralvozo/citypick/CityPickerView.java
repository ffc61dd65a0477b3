package com.ralvozo.citypick;

import android.content.Context;

import com.ralvozo.citypick.adapter.ArrayWheelAdapter;
import com.ralvozo.citypick.listener.OnCitySelectListener;
import com.ralvozo.citypick.listener.OnItemSelectedListener;
import com.ralvozo.citypick.view.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: three wheels province, city and area, filled from the bundled region file
 * (assets/city_picker_region.json: [{"name": province, "city": [{"name": city, "area": [names]}]}];
 * each level starts with "全部"). Changing a province refills the cities, changing a city refills
 * the areas (both back at their first entry). Submit gives the three names to the listener's
 * onCitySelect(province, city, area).
 */
public class CityPickerView extends BasePickerView {

    private static final String REGION_FILE = "city_picker_region.json";

    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView areaWheel;

    /**
     * provinces.get(p), cities.get(p) and areas.get(p) describe the same province, and
     * areas.get(p).get(c) holds the areas of cities.get(p).get(c); loadRegions fills all three
     * together to keep these indices aligned.
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> areas = new ArrayList<>();

    private OnCitySelectListener onCitySelectListener;

    public CityPickerView(Context context) {
        super(context, R.layout.ralvozo_picker_city);
        provinceWheel = findViewById(R.id.picker_province);
        cityWheel = findViewById(R.id.picker_city);
        areaWheel = findViewById(R.id.picker_area);
        // Loaded before any adapter is set, because fillCities(0) reads the lists.
        loadRegions();

        provinceWheel.setAdapter(new ArrayWheelAdapter<>(provinces));
        // The city and area wheels are filled here for the first province, because setAdapter on
        // the province wheel resets it to 0 without calling its listener.
        fillCities(0);
        // Registered after the first fill; WheelView.setAdapter calls no listener, so the
        // setAdapter calls made on the lower wheels do not cascade by themselves.
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                fillCities(position);
            }
        });
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The city listener only gets the city index, so the province is read from its
                // wheel.
                fillAreas(provinceWheel.getCurrentItem(), position);
            }
        });
    }

    private void loadRegions() {
        try {
            // A missing key or a malformed entry throws JSONException, which becomes the
            // IllegalStateException below, so construction fails instead of going on with lists
            // that were only partly filled.
            JSONArray provinceArray = new JSONArray(readAsset(REGION_FILE));
            for (int p = 0; p < provinceArray.length(); p++) {
                JSONObject province = provinceArray.getJSONObject(p);
                provinces.add(province.getString("name"));
                JSONArray cityArray = province.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (int c = 0; c < cityArray.length(); c++) {
                    JSONObject city = cityArray.getJSONObject(c);
                    cityNames.add(city.getString("name"));
                    JSONArray areaArray = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int a = 0; a < areaArray.length(); a++) {
                        areaNames.add(areaArray.getString(a));
                    }
                    cityAreas.add(areaNames);
                }
                cities.add(cityNames);
                areas.add(cityAreas);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read assets/" + REGION_FILE, e);
        }
    }

    private String readAsset(String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the asset into memory in 8 KB chunks; read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 only once all bytes are in, so a multi-byte character split across
            // two chunks is still read correctly.
            return out.toString("UTF-8");
        } finally {
            // Closed in finally, so the stream is closed even when a read throws.
            in.close();
        }
    }

    private void fillCities(int province) {
        // WheelView.setAdapter puts the city wheel at index 0, which matches fillAreas(province,
        // 0) below.
        cityWheel.setAdapter(new ArrayWheelAdapter<>(cities.get(province)));
        fillAreas(province, 0);
    }

    private void fillAreas(int province, int city) {
        // A province with an empty city list makes get(0) here throw IndexOutOfBoundsException, so
        // each province in the file needs at least one city.
        areaWheel.setAdapter(new ArrayWheelAdapter<>(areas.get(province).get(city)));
    }

    /** The province shown first (index into the province list, "全部" being 0). */
    public void setSelectOptions(int province) {
        // setCurrentItem clamps the index and, when it differs from the current one, fires the
        // province listener, which refills cities and areas; setSelectOptions(3) on a new picker
        // shows the cities of province 3.
        provinceWheel.setCurrentItem(province);
    }

    /** Text size of the wheels, in sp. */
    public void setTextSize(int sp) {
        provinceWheel.setTextSize(sp);
        cityWheel.setTextSize(sp);
        areaWheel.setTextSize(sp);
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    @Override
    protected void onSubmit() {
        // Nothing is read when no listener is set.
        if (onCitySelectListener != null) {
            int p = provinceWheel.getCurrentItem();
            int c = cityWheel.getCurrentItem();
            int a = areaWheel.getCurrentItem();
            // The indices index the same slices the wheels were filled from: p picks the province,
            // c a city within it and a an area within that city.
            onCitySelectListener.onCitySelect(provinces.get(p), cities.get(p).get(c), areas.get(p).get(c).get(a));
        }
    }
}
