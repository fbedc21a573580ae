package app.ads4

/**
 * Listener handed to AdPresenter.show for one shown rewarded ad. Nothing in the app calls a member
 * of it: no show call and no reward grant exists.
 */
interface AdResultRequest
