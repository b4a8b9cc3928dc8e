package network;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs a backend call on the io threads and hands its answer or error to the main thread. */
public final class RxCalls {

    private RxCalls() {
    }

    public static <T> Single<T> schedule(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribe(Single single, Consumer onSuccess, Consumer onError) {
        single.subscribe(onSuccess, onError);
    }
}
