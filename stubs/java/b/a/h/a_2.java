// Stand-in for the app's obfuscated RxJava 2 build: Schedulers.
package b.a.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    /** io */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
