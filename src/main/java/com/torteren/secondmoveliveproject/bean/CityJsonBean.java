package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** assets/city.json: provinces, their cities and each city's areas. */
public class CityJsonBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String province;
            public List<CitiesListBean> citiesList;

            public static class CitiesListBean {
                public String city;
                public List<AreaListBean> areaList;

                public static class AreaListBean {
                    public String name;
                }
            }
        }
    }
}
