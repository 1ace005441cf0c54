package com.solverex.perk.util;

import android.content.Context;

import region.RegionData;
import com.solverex.perk.R;
import com.solverex.perk.widget.dialog.DialogTools_Expand;
import com.solverex.perk.widget.dialog.ThreeSelectWheelDialog;

import java.util.ArrayList;
import java.util.List;

public class ThreeLevelPicker {
    public static List<String> firstLevelNames;
    public static List<Integer> secondLevelIds;

    public static int selectedFirstIndex;
    public static int selectedFirstId;
    public static List<String> secondLevelNames;
    public static List<Integer> thirdLevelNames;
    public static int selectedSecondId;

    /**
     * 三级系统级联选择器
     * @param context activity上下文
     */
    public static void showThreeLevelPicker(Context context, int titleResId,
                                            int firstIdTag, int secondIdTag, int thirdIdTag,
                                            ArrayList<String> firstLevelNames,
                                            ArrayList<Integer> firstLevelIds,
                                            DialogTools_Expand<String> dialogTools_expand, boolean shouldPlaceHolder,boolean hasServiceArea) {
        ThreeSelectWheelDialog dialog = new ThreeSelectWheelDialog(context, R.style.WheelDialog);

        //设置默认的选中设置
        dialog.setData(shouldPlaceHolder, firstLevelNames, firstIdTag, secondIdTag, thirdIdTag,
                new ThreeSelectWheelDialog.OnWheelSelectListener() {
                    @Override
                    public void onSelect(int firstNameIndex, int firstLevelId,
                                         int secondIdTag, int secondLevelIndex,
                                         int thirdIdTag, int thirdLevelIndex) {
                        if (getFirstLevelNames() == null) {
                            return;
                        }

                        List<Integer> levelIds = new ArrayList<>();
                        if (getSecondLevelIds().size() > 0) {
                            levelIds = RegionData.getThirdLevelIds((Integer) getSecondLevelIds().get(
                                    shouldPlaceHolder && secondLevelIndex > 0 ? secondLevelIndex - 1 : secondLevelIndex));
                        }

                        int width = shouldPlaceHolder && secondLevelIndex == 0
                                || RegionData.getSecondLevelIds(firstLevelIds.get(firstLevelId)) == null
                                || RegionData.getSecondLevelIds(firstLevelIds.get(firstLevelId)).size() <= 0 ? -1 :
                                RegionData.getSecondLevelIds(firstLevelIds.get(firstLevelId)).get(shouldPlaceHolder ? secondLevelIndex - 1 : secondLevelIndex);
                        int length = shouldPlaceHolder && thirdLevelIndex == 0
                                || levelIds == null
                                || levelIds.size() <= 0 ? -1 :
                                levelIds.get(shouldPlaceHolder ? thirdLevelIndex - 1 : thirdLevelIndex);

                        if (dialogTools_expand != null) {
                            dialogTools_expand.result(new String[]{
                                    firstLevelNames.get(firstLevelId),
                                    String.valueOf(firstLevelIds.get(firstLevelId)),
                                    String.valueOf(firstLevelId),
                                    (String) getFirstLevelNames().get(secondLevelIndex),
                                    String.valueOf(width),
                                    String.valueOf(secondLevelIndex),
                                    getSecondLevelNames().size() < 1 ? "" : (String) getSecondLevelNames().get(thirdLevelIndex),
                                    getSecondLevelNames().size() < 1 ? String.valueOf(-1): String.valueOf(length),
                                    getThirdLevelNames().size() < 1 ? String.valueOf(-1) : String.valueOf(thirdLevelIndex),
                            });
                        }
                    }
                }, new ThreeSelectWheelDialog.OnFirstWheelChangedListener() {
                    @Override
                    public ArrayList<String> onGetSecondWheelData(int selectedFirst) {
                        setSelectedFirstIndex(selectedFirst);
                        setSelectedFirstId(firstLevelIds.get(getSelectedFirstIndex()));

                        //获取第二级数据集合
                        ArrayList<String> secondLevel = RegionData.getSecondLevelNames(getSelectedFirstId());
                        //获取第二级的ID集合,用于获取第三级数据
                        ArrayList<Integer> levelIds = RegionData.getSecondLevelIds(getSelectedFirstId());
                        if (secondLevel != null) {
                            setFirstLevelNames(new ArrayList<>(secondLevel));
                        } else {
                            setFirstLevelNames(new ArrayList<String>());
                        }
                        if (levelIds != null) {
                            setSecondLevelIds(new ArrayList<>(levelIds));
                        } else {
                            setSecondLevelIds(new ArrayList<Integer>());
                            if (shouldPlaceHolder) {
                                getSecondLevelIds().add(0, -1);
                            }
                        }
                        return (ArrayList<String>) getFirstLevelNames();
                    }
                }, new ThreeSelectWheelDialog.OnSecondWheelChangedListener() {
            @Override
            public ArrayList<String> onGetThirdWheelData(int secondIndex) {
                if (getSecondLevelIds().size() > 0) {
                    setSelectedSecondId((Integer) getSecondLevelIds().get(shouldPlaceHolder && secondIndex > 0 ? secondIndex - 1 : secondIndex));
                    ArrayList<String> firsetLevel = RegionData.getThirdLevelNames(getSelectedSecondId());
                    ArrayList<Integer> levelIds = RegionData.getThirdLevelIds(getSelectedSecondId());
                    if (firsetLevel != null) {
                        setSecondLevelNames(new ArrayList<>(firsetLevel));
                    } else {
                        setSecondLevelNames(new ArrayList<String>());
                    }
                    if (levelIds != null) {
                        setThirdLevelNames(new ArrayList<>(levelIds));
                    } else {
                        setThirdLevelNames(new ArrayList<Integer>());
                    }
                    return (ArrayList<String>) getSecondLevelNames();
                } else {
                    setSecondLevelNames(new ArrayList<String>());
                    setThirdLevelNames(new ArrayList<Integer>());
                }
                return null;
            }
        });
        dialog.setTitle(context.getString(titleResId));
        dialog.show();
    }

    public static List getFirstLevelNames() {
        return firstLevelNames;
    }

    public static int getSelectedSecondId() {
        return selectedSecondId;
    }

    public static List getSecondLevelIds() {
        return secondLevelIds;
    }

    public static int getSelectedFirstId() {
        return selectedFirstId;
    }

    public static int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public static List getSecondLevelNames() {
        return secondLevelNames;
    }

    public static List getThirdLevelNames() {
        return thirdLevelNames;
    }

    public static void setFirstLevelNames(List firstLevelNames) {
        ThreeLevelPicker.firstLevelNames = firstLevelNames;
    }

    public static void setSelectedSecondId(int selectedSecondId) {
        ThreeLevelPicker.selectedSecondId = selectedSecondId;
    }

    public static void setSecondLevelIds(List secondLevelIds) {
        ThreeLevelPicker.secondLevelIds = secondLevelIds;
    }

    public static void setSelectedFirstId(int selectedFirstId) {
        ThreeLevelPicker.selectedFirstId = selectedFirstId;
    }

    public static void setSelectedFirstIndex(int selectedFirstIndex) {
        ThreeLevelPicker.selectedFirstIndex = selectedFirstIndex;
    }

    public static void setSecondLevelNames(List secondLevelNames) {
        ThreeLevelPicker.secondLevelNames = secondLevelNames;
    }

    public static void setThirdLevelNames(List thirdLevelNames) {
        ThreeLevelPicker.thirdLevelNames = thirdLevelNames;
    }
}
