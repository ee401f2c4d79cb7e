package alvirix.module.common.advertisements

/** Where an ad request stands: in flight, answered with an ad, or answered with an error. */
enum class AdvertsRequestStatus { REQUESTING, RESPONSE_OK, RESPONSE_ERROR }
