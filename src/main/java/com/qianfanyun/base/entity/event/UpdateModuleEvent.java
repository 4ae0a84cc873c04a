/*
 * Carries one ModuleItemEntity, given at construction and readable but never replaceable, since
 * there is no setter.
 */
package com.qianfanyun.base.entity.event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

public class UpdateModuleEvent {
    private ModuleItemEntity moduleItemEntity;

    /**
     * Stores the reference as given, so null is accepted and changes to that item are seen by
     * every reader.
     */
    public UpdateModuleEvent(ModuleItemEntity moduleItemEntity) {
        this.moduleItemEntity = moduleItemEntity;
    }

    public ModuleItemEntity getModuleItemEntity() {
        return moduleItemEntity;
    }
}
