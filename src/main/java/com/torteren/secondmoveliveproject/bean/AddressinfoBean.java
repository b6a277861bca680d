/*
 * Holds one saved address as read-only data: each field has a getter and nothing in the class sets
 * a value. The region is stored twice, once as province, city and town ids and once as nested
 * RegionBean objects that carry the names. Java serialization of an address also serializes its
 * nested RegionBean objects.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** A saved shipping address: receiver, phone, region (ids and names), detail and the default flag (status 1). */
public class AddressinfoBean implements Serializable {
    private int id;
    private String receiver;
    private String mobile;
    private String address;
    private int provinceId;
    private int cityId;
    private int townId;
    private int status;
    /**
     * These nested objects stay null unless filled, so getProvince().getName() needs a null check
     * on the holder first.
     */
    private RegionBean province;
    private RegionBean city;
    private RegionBean town;

    public int getId() { return id; }
    public String getReceiver() { return receiver; }
    public String getMobile() { return mobile; }
    public String getAddress() { return address; }
    public int getProvinceId() { return provinceId; }
    public int getCityId() { return cityId; }
    public int getTownId() { return townId; }
    public int getStatus() { return status; }
    public RegionBean getProvince() { return province; }
    public RegionBean getCity() { return city; }
    public RegionBean getTown() { return town; }

    /**
     * Must stay Serializable, or serializing an AddressinfoBean whose region fields are non-null
     * throws NotSerializableException.
     */
    public static class RegionBean implements Serializable {
        private String name;

        public String getName() { return name; }
    }
}
