package com.torteren.secondmoveliveproject.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** One node of assets/city.json: a province, city or district with its region code and its children. */
public class CityinfoBean implements IPickerViewData {
    private String text;
    private int value;
    private List<CityinfoBean> list;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getValue() { return value; }
    public List<CityinfoBean> getList() { return list; }

    /** The text the region picker shows for this node. */
    @Override
    public String getPickerViewText() { return text; }
}
