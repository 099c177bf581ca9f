// Stand-in for the app's obfuscated RxJava 2 build: what a flatMap function returns (ObservableSource).
package b.a;

import io.reactivex.ObservableSource;

public interface i_2<T> extends ObservableSource<T> {
}
