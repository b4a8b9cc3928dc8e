package endpoints

import app.ads.helper.AppHolder
import common.MetaDataReader

/** An endpoint address from the app's manifest settings, empty when it is not set. */
object EndpointResolver {
    @JvmStatic
    fun resolve(key: String): String = MetaDataReader.getMetaValue(AppHolder.context, key) ?: ""
}
