package pageapi

/**
 * A page-API link as the app opens it: a site-relative path ("/store/ABC") is resolved against
 * the site root, as Breadcrumb.toProductBreadcrumb does; anything else is kept unchanged.
 * (guess: the page API's links follow the breadcrumb rule)
 */
fun resolvePageLink(path: String): String =
    if (path.startsWith("/")) "https://shop.example$path" else path
