// Stand-in for the app's obfuscated RxJava 2 build: DisposableObserver, with its callbacks under
// the obfuscated names.
package b.a.f;

import io.reactivex.observers.DisposableObserver;

public abstract class a_2 extends DisposableObserver<Object> {
    /** onNext */
    public abstract void a_(Object o);

    /** onComplete */
    public abstract void n_();

    /** onError */
    public abstract void a(Throwable throwable);

    @Override
    public final void onNext(Object o) {
        a_(o);
    }

    @Override
    public final void onComplete() {
        n_();
    }

    @Override
    public final void onError(Throwable throwable) {
        a(throwable);
    }
}
