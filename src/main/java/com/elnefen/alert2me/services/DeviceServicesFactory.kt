/*
 * Supplies a nullable DeviceServices from ServiceFactory, acting as a lazy initializer that runs
 * once on first access.
 */
package com.elnefen.alert2me.services

import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.core.remote.provider.ServiceFactory

internal object DeviceServicesFactory : () -> DeviceServices? {
    override fun invoke(): DeviceServices? {
        return ServiceFactory.makeService(DeviceServices::class.java)
    }
}
