package app.network

import us.d0_2
import us.u_2
import zs.f_2

/**
 * This interceptor does nothing but pass the request to
 * the next interceptor in the chain without logging.
 */
class PassThroughInterceptor : u_2 {
    override fun intercept(chain: u_2.a_2): d0_2 {
        // This cast throws ClassCastException for any chain that is not f_2.
        val realChain = chain as f_2
        return realChain.a(realChain.e)
    }
}
