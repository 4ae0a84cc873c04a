package com.qianfanyun.base.entity;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
}
