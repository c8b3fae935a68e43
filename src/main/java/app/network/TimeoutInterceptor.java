package app.network;

import fk.d0_2;
import fk.s_2;
import fk.t_2;

import java.util.concurrent.TimeUnit;

import uj.m_2;

public final class TimeoutInterceptor implements t_2 {

    @Override
    public d0_2 intercept(t_2.a_2 chain) {

        kk.f_2 realChain = (kk.f_2) chain;
        s_2 requestUrl = realChain.f.b;
        // Matches either enhance path, so the pro endpoint gets the same treatment.
        boolean enhanceImage = m_2.I(requestUrl.b(), "api/v2/enhance") ||
                m_2.I(requestUrl.b(), "api/v2/pro/enhance");
        // All three calls get realChain.g * 2 milliseconds. For example, g = 30000 gives 60000.
        if (enhanceImage) {
            pn.a_2.b_2 forest = pn.a_2.a;
            forest.l("LogService");
            forest.a("Update timeout for enhance image");
            // update timeout for Enhance Image API
            return realChain.d(realChain.g * 2, TimeUnit.MILLISECONDS)
                    .f(realChain.g * 2, TimeUnit.MILLISECONDS)
                    .g(realChain.g * 2, TimeUnit.MILLISECONDS)
                    .a(realChain.f);
        } else {

            return realChain.a(realChain.f);

        }


    }

}
