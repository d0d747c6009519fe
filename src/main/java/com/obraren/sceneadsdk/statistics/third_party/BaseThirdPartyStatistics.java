/*
 * Gives each third-party uploader one shared way to fetch the scene ad module service, looked up
 * on every call.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import unnamed.ServiceLocator;

public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        return ServiceLocator.getService(IModuleSceneAdService.class);
    }
}
