/*
 * Holds a route type string, string-to-string parameters and a RouteUtil enum that may be null.
 */
package app.shipping

import tw.com.quavazo.shared24h.util.RouteUtil

data class RouteInfoVo(
    val routeType: String,
    val params: Map<String, String>,
    val routeTypeEnum: RouteUtil.RouteTypeEnum?
)
