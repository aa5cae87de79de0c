/*
 * Singleton no-argument function that returns the load-task IronSourceError from ErrorFactory on
 * each call.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

internal object LoadTaskErrorSupplier : () -> IronSourceError {

    override fun invoke(): IronSourceError {
        return ErrorFactory.loadTaskError()
    }
}
