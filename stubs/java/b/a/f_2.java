// Stand-in for the app's obfuscated RxJava 2 build: the Observable, handing each call on to
// io.reactivex.Observable.
package b.a;

import b.a.d.e_2;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class f_2<T> implements i_2<T> {
    private final Observable<T> observable;

    public f_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** just */
    public static <T> f_2<T> b(T item) {
        return new f_2<>(Observable.just(item));
    }

    /** unsubscribeOn */
    public f_2<T> a(Scheduler scheduler) {
        return new f_2<>(observable.unsubscribeOn(scheduler));
    }

    /** subscribeOn */
    public f_2<T> b(Scheduler scheduler) {
        return new f_2<>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public f_2<T> c(Scheduler scheduler) {
        return new f_2<>(observable.observeOn(scheduler));
    }

    /** flatMap */
    public <R> f_2<R> a(e_2<? super T, ? extends i_2<? extends R>> mapper) {
        return new f_2<>(observable.flatMap(mapper::a));
    }

    /** compose */
    public <R> f_2<R> a(ObservableTransformer<? super T, ? extends R> composer) {
        return new f_2<>(observable.compose(composer));
    }

    /** subscribeWith */
    public <E extends Observer<? super T>> E c(E observer) {
        return observable.subscribeWith(observer);
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
