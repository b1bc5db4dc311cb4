package lazyload

/** Holder for services created on first use; ApiClient keeps one (serviceHolder) but reads no member of it. */
class LazyHolder
