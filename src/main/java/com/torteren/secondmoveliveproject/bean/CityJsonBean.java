/*
 * Maps assets/city.json onto three nested levels of public fields. The @SerializedName annotations
 * let Gson read the JSON keys text and list into province, city and area names.
 */
package com.torteren.secondmoveliveproject.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** assets/city.json (an array of provinces: text, value, list of cities, each with its list of areas). */
public class CityJsonBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("text")
            public String province;
            /**
             * The same key list holds cities here and areas one level down, so only the nesting
             * depth tells them apart. Gson skips JSON keys that have no field here, such as value.
             */
            @SerializedName("list")
            public List<CitiesListBean> citiesList;

            public static class CitiesListBean {
                @SerializedName("text")
                public String city;
                @SerializedName("list")
                public List<AreaListBean> areaList;

                public static class AreaListBean {
                    @SerializedName("text")
                    public String name;
                }
            }
        }
    }
}
