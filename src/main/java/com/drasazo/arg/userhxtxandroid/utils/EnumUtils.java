/*
 * Finds one enum entry in the app-wide enum list. It picks the groups whose "code" equals the
 * given code and parses each group's "enumDtoList" JSON text into maps. The first entry whose
 * value under enumKey equals keyValue is copied into a new EnumBean and returned.
 */
package com.drasazo.arg.userhxtxandroid.utils;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.bean.EnumBean;

import java.util.List;
import java.util.Map;

public class EnumUtils {

    /**
     * 根据枚举类enumCode值通过枚举Code获取enumName或enumValue
     * @param code      枚举类code
     * @param enumKey   查找的键值
     * @param keyValue  enumKey 对应的值
     * @return
     */
    public static EnumBean getEnumByCodeAndEnumCode(String code, String enumKey, String keyValue) {
        EnumBean enumBean = new EnumBean();
        List<Map<String, Object>> enumList = App.getEnum().getEnumList();

        for (Map<String, Object> map : enumList) {
            // Every group must hold a "code" value; groups with another code are skipped without
            // parsing their entries.
            if (!map.get("code").toString().equals(code)) {
                continue;
            }

            // The entries are stored as JSON text, so they are parsed again on every call.
            List<Map<String, Object>> enumDtoList = JsonUtils.getList(map.get("enumDtoList").toString());
            for (Map<String, Object> beanMap : enumDtoList) {
                if (beanMap.get(enumKey).toString().equals(keyValue)) {
                    enumBean.setEnumCode(beanMap.get("enumCode").toString());
                    enumBean.setEnumName(beanMap.get("enumName").toString());
                    enumBean.setEnumValue(beanMap.get("enumValue").toString());
                    return enumBean;
                }
            }
        }

        // Null when no group has the code or no entry in it matches.
        return null;
    }
}
