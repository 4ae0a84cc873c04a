package com.wangjing.dbhelper.model;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * A column tab of a channel ({tab_id, tab_name, type}), as a channel's page settings list them.
 */
public class ColumnEditEntity extends ModuleDataEntity.DataEntity.ExtEntity.Tabs {
}
