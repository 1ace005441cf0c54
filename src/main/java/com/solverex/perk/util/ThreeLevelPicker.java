/*
 * Shows a three-wheel province, city and district picker and reports the chosen names, ids and
 * indexes. Province lists come from the caller; when the first or second wheel changes, city or
 * district lists are fetched from RegionData by parent id and stored in static fields, which
 * onSelect then reads, so those callbacks must have run for the current choice first or onSelect
 * sees null or stale lists. With shouldPlaceHolder, city and district ids are read at wheel index
 * minus one.
 */
package com.solverex.perk.util;

import android.content.Context;

import region.RegionData;
import com.solverex.perk.R;
import com.solverex.perk.widget.dialog.DialogTools_Expand;
import com.solverex.perk.widget.dialog.ThreeSelectWheelDialog;

import java.util.ArrayList;
import java.util.List;

public class ThreeLevelPicker {
    /**
     * Shared by every picker call, so a second picker open at the same time replaces the lists the
     * first one reads.
     */
    public static List<String> cityNames;
    public static List<Integer> cityIds;

    public static int selectedProvinceIndex;
    public static int selectedProvinceId;
    public static List<String> districtNames;
    public static List<Integer> districtIds;
    public static int selectedCityId;

    /**
     * 三级系统级联选择器
     * @param context activity上下文
     */
    public static void showThreeLevelPicker(Context context, int titleResId,
                                            int provinceIndex, int cityIndex, int districtIndex,
                                            ArrayList<String> provinceNames,
                                            ArrayList<Integer> provinceIds,
                                            DialogTools_Expand<String> dialogTools_expand, boolean shouldPlaceHolder,boolean hasServiceArea) {
        ThreeSelectWheelDialog dialog = new ThreeSelectWheelDialog(context, R.style.WheelDialog);

        //设置默认的选中设置
        dialog.setData(shouldPlaceHolder, provinceNames, provinceIndex, cityIndex, districtIndex,
                new ThreeSelectWheelDialog.OnWheelSelectListener() {
                    @Override
                    public void onSelect(int oldProvinceIndex, int newProvinceIndex,
                                         int oldCityIndex, int newCityIndex,
                                         int oldDistrictIndex, int newDistrictIndex) {
                        // Reports nothing when the first-wheel callback has not yet filled the
                        // city names.
                        if (getCityNames() == null) {
                            return;
                        }

                        // With placeholders, city index 0 is not shifted, so indexes 0 and 1 both
                        // read the first id; with no city ids, levelIds stays empty and districtId
                        // becomes -1.
                        List<Integer> levelIds = new ArrayList<>();
                        if (getCityIds().size() > 0) {
                            levelIds = RegionData.getThirdLevelIds((Integer) getCityIds().get(
                                    shouldPlaceHolder && newCityIndex > 0 ? newCityIndex - 1 : newCityIndex));
                        }

                        // cityId is -1 on the placeholder row or when the province has no cities;
                        // otherwise, e.g. with placeholders on and city index 3, it is
                        // RegionData's second-level id at position 2.
                        int cityId = shouldPlaceHolder && newCityIndex == 0
                                || RegionData.getSecondLevelIds(provinceIds.get(newProvinceIndex)) == null
                                || RegionData.getSecondLevelIds(provinceIds.get(newProvinceIndex)).size() <= 0 ? -1 :
                                RegionData.getSecondLevelIds(provinceIds.get(newProvinceIndex)).get(shouldPlaceHolder ? newCityIndex - 1 : newCityIndex);
                        // districtId is -1 on the placeholder row or with no district ids;
                        // otherwise it is taken at the district index, minus one with
                        // placeholders.
                        int districtId = shouldPlaceHolder && newDistrictIndex == 0
                                || levelIds == null
                                || levelIds.size() <= 0 ? -1 :
                                levelIds.get(shouldPlaceHolder ? newDistrictIndex - 1 : newDistrictIndex);

                        if (dialogTools_expand != null) {
                            // Order: province name, id and index, then city, then district, as
                            // strings. The city name is read at the unshifted index. An empty
                            // district name list gives an empty name and id -1; an empty district
                            // id list gives index -1.
                            dialogTools_expand.result(new String[]{
                                    provinceNames.get(newProvinceIndex),
                                    String.valueOf(provinceIds.get(newProvinceIndex)),
                                    String.valueOf(newProvinceIndex),
                                    (String) getCityNames().get(newCityIndex),
                                    String.valueOf(cityId),
                                    String.valueOf(newCityIndex),
                                    getDistrictNames().size() < 1 ? "" : (String) getDistrictNames().get(newDistrictIndex),
                                    getDistrictNames().size() < 1 ? String.valueOf(-1): String.valueOf(districtId),
                                    getDistrictIds().size() < 1 ? String.valueOf(-1) : String.valueOf(newDistrictIndex),
                            });
                        }
                    }
                }, new ThreeSelectWheelDialog.OnFirstWheelChangedListener() {
                    @Override
                    public ArrayList<String> onGetSecondWheelData(int selectedFirst) {
                        // Stored first because the lookups below read the province back through
                        // the getters.
                        setSelectedProvinceIndex(selectedFirst);
                        setSelectedProvinceId(provinceIds.get(getSelectedProvinceIndex()));

                        //获取第二级数据集合
                        ArrayList<String> secondLevel = RegionData.getSecondLevelNames(getSelectedProvinceId());
                        //获取第二级的ID集合,用于获取第三级数据
                        ArrayList<Integer> levelIds = RegionData.getSecondLevelIds(getSelectedProvinceId());
                        // Copies into new lists, so later edits such as the insert below leave
                        // RegionData's own lists untouched; missing data becomes an empty list.
                        if (secondLevel != null) {
                            setCityNames(new ArrayList<>(secondLevel));
                        } else {
                            setCityNames(new ArrayList<String>());
                        }
                        if (levelIds != null) {
                            setCityIds(new ArrayList<>(levelIds));
                        } else {
                            setCityIds(new ArrayList<Integer>());
                            // The leading -1 id is added only when RegionData has no city ids; a
                            // present id list gets none.
                            if (shouldPlaceHolder) {
                                getCityIds().add(0, -1);
                            }
                        }
                        // Returns the stored list itself, so the dialog and onSelect read the same
                        // object.
                        return (ArrayList<String>) getCityNames();
                    }
                }, new ThreeSelectWheelDialog.OnSecondWheelChangedListener() {
            @Override
            public ArrayList<String> onGetThirdWheelData(int secondIndex) {
                // Without city ids both district lists are cleared and the method returns null.
                if (getCityIds().size() > 0) {
                    // Same shift as onSelect: with placeholders, second-wheel indexes 0 and 1 both
                    // pick the first city id.
                    setSelectedCityId((Integer) getCityIds().get(shouldPlaceHolder && secondIndex > 0 ? secondIndex - 1 : secondIndex));
                    ArrayList<String> districtNameList = RegionData.getThirdLevelNames(getSelectedCityId());
                    ArrayList<Integer> levelIds = RegionData.getThirdLevelIds(getSelectedCityId());
                    if (districtNameList != null) {
                        setDistrictNames(new ArrayList<>(districtNameList));
                    } else {
                        setDistrictNames(new ArrayList<String>());
                    }
                    if (levelIds != null) {
                        setDistrictIds(new ArrayList<>(levelIds));
                    } else {
                        setDistrictIds(new ArrayList<Integer>());
                    }
                    return (ArrayList<String>) getDistrictNames();
                } else {
                    setDistrictNames(new ArrayList<String>());
                    setDistrictIds(new ArrayList<Integer>());
                }
                return null;
            }
        });
        dialog.setTitle(context.getString(titleResId));
        dialog.show();
    }

    /**
     * Raw List accessors for the shared state; callers cast, Integer for ids and String for names.
     */
    public static List getCityNames() {
        return cityNames;
    }

    public static int getSelectedCityId() {
        return selectedCityId;
    }

    public static List getCityIds() {
        return cityIds;
    }

    public static int getSelectedProvinceId() {
        return selectedProvinceId;
    }

    public static int getSelectedProvinceIndex() {
        return selectedProvinceIndex;
    }

    public static List getDistrictNames() {
        return districtNames;
    }

    public static List getDistrictIds() {
        return districtIds;
    }

    public static void setCityNames(List cityNames) {
        ThreeLevelPicker.cityNames = cityNames;
    }

    public static void setSelectedCityId(int selectedCityId) {
        ThreeLevelPicker.selectedCityId = selectedCityId;
    }

    public static void setCityIds(List cityIds) {
        ThreeLevelPicker.cityIds = cityIds;
    }

    public static void setSelectedProvinceId(int selectedProvinceId) {
        ThreeLevelPicker.selectedProvinceId = selectedProvinceId;
    }

    public static void setSelectedProvinceIndex(int selectedProvinceIndex) {
        ThreeLevelPicker.selectedProvinceIndex = selectedProvinceIndex;
    }

    public static void setDistrictNames(List districtNames) {
        ThreeLevelPicker.districtNames = districtNames;
    }

    public static void setDistrictIds(List districtIds) {
        ThreeLevelPicker.districtIds = districtIds;
    }
}
