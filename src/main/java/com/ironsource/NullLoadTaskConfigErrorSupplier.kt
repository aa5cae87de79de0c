/*
 * Singleton no-argument function that supplies an IronSourceError built by ErrorFactory for a null
 * load task configuration.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

internal object NullLoadTaskConfigErrorSupplier : () -> IronSourceError {

    override fun invoke(): IronSourceError {
        return ErrorFactory.createError("Load task config is null")
    }
}
