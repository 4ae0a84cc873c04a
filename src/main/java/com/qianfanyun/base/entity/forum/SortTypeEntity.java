package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class SortTypeEntity implements Serializable {
}
