package com.torteren.secondmoveliveproject.event;

import com.torteren.secondmoveliveproject.bean.FindDynamicBean;

/** A post was deleted (isDel) or its comment and like counts changed. */
public class DynamicEvent {
    public boolean isDel;
    public FindDynamicBean bean;

    public DynamicEvent(boolean isDel, FindDynamicBean bean) {
        this.isDel = isDel;
        this.bean = bean;
    }
}
