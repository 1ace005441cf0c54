package region;

import android.content.Context;

import com.solverex.perk.task.bean.Cities;
import com.solverex.perk.task.bean.Provinces;
import com.solverex.perk.task.bean.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The provinces, cities and districts of the address picker, read once from the app's
 * assets/region.json by init(Context) at start-up. Codes are the area codes the server's
 * provinceId, cityId and districtId carry.
 */
public class RegionData {

    private static final String FILE = "region.json";

    private static final Provinces provinces = new Provinces();
    private static final HashMap<Integer, Cities> citiesByProvince = new HashMap<>();
    private static final HashMap<Integer, Regions> districtsByCity = new HashMap<>();

    /**
     * Reads the region file; later calls do nothing once it is loaded.
     */
    public static synchronized void init(Context context) {
        if (provinces.codes.size() > 0) {
            return;
        }
        try {
            JSONArray provinceArray = new JSONArray(read(context.getAssets().open(FILE)));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                int provinceCode = province.getInt("code");
                provinces.indexes.put(provinceCode, provinces.codes.size());
                provinces.codes.add(provinceCode);
                provinces.names.add(province.getString("name"));

                Cities cities = new Cities();
                cities.provinceCode = provinceCode;
                JSONArray cityArray = province.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    int cityCode = city.getInt("code");
                    cities.indexes.put(cityCode, cities.codes.size());
                    cities.codes.add(cityCode);
                    cities.names.add(city.getString("name"));

                    Regions districts = new Regions();
                    districts.cityCode = cityCode;
                    JSONArray districtArray = city.getJSONArray("districts");
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject district = districtArray.getJSONObject(k);
                        int districtCode = district.getInt("code");
                        districts.indexes.put(districtCode, districts.codes.size());
                        districts.codes.add(districtCode);
                        districts.names.add(district.getString("name"));
                    }
                    districtsByCity.put(cityCode, districts);
                }
                citiesByProvince.put(provinceCode, cities);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The provinces loaded, the table AngApplication.getProvinces() hands out. */
    public static Provinces getProvinces() {
        return provinces;
    }

    public static ArrayList<String> getProvinceNames() {
        return provinces.names;
    }

    public static ArrayList<Integer> getProvinceCodes() {
        return provinces.codes;
    }

    /** The cities of a province; empty for an unknown province code. */
    public static Cities getCities(int provinceCode) {
        Cities cities = citiesByProvince.get(provinceCode);
        if (cities == null) {
            cities = new Cities();
            cities.provinceCode = provinceCode;
        }
        return cities;
    }

    /** The districts of a city; empty for an unknown city code. */
    public static Regions getDistricts(int cityCode) {
        Regions districts = districtsByCity.get(cityCode);
        if (districts == null) {
            districts = new Regions();
            districts.cityCode = cityCode;
        }
        return districts;
    }

    /** City codes of a province, or null for an unknown province code. */
    public static ArrayList<Integer> getSecondLevelIds(int provinceCode) {
        Cities cities = citiesByProvince.get(provinceCode);
        return cities == null ? null : cities.codes;
    }

    /** City names of a province, or null for an unknown province code. */
    public static ArrayList<String> getSecondLevelNames(int provinceCode) {
        Cities cities = citiesByProvince.get(provinceCode);
        return cities == null ? null : cities.names;
    }

    /** District codes of a city, or null for an unknown city code. */
    public static ArrayList<Integer> getThirdLevelIds(int cityCode) {
        Regions districts = districtsByCity.get(cityCode);
        return districts == null ? null : districts.codes;
    }

    /** District names of a city, or null for an unknown city code. */
    public static ArrayList<String> getThirdLevelNames(int cityCode) {
        Regions districts = districtsByCity.get(cityCode);
        return districts == null ? null : districts.names;
    }
}
