/*
 * Returns a value chosen by a fixed index, as a java.util.function.Supplier. Indexes 0–15 call the
 * matching static DataRepository.supplyValueN method and return its result as is. Index 16 returns
 * an empty Flowable and 17 an empty Maybe. Every other value, negatives included, returns an empty
 * Observable. The raw Object return type means callers must cast the result to the type expected
 * for their index.
 */
package app.rx;

import com.byazt.qa.DataRepository;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.function.Supplier;

// 按 index 返回对应的值；16 之后为空的 Rx 数据源
public final class QuerySupplier implements Supplier {
    /**
     * Set only in the constructor, so each instance takes the same branch every time get() runs.
     */
    public final int index;

    public QuerySupplier(int idx) {
        this.index = idx;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return DataRepository.supplyValue0();
            case 1:
                return DataRepository.supplyValue1();
            case 2:
                return DataRepository.supplyValue2();
            case 3:
                return DataRepository.supplyValue3();
            case 4:
                return DataRepository.supplyValue4();
            case 5:
                return DataRepository.supplyValue5();
            case 6:
                return DataRepository.supplyValue6();
            case 7:
                return DataRepository.supplyValue7();
            case 8:
                return DataRepository.supplyValue8();
            case 9:
                return DataRepository.supplyValue9();
            case 10:
                return DataRepository.supplyValue10();
            case 11:
                return DataRepository.supplyValue11();
            case 12:
                return DataRepository.supplyValue12();
            case 13:
                return DataRepository.supplyValue13();
            case 14:
                return DataRepository.supplyValue14();
            case 15:
                return DataRepository.supplyValue15();
            // The empty Rx sources complete without emitting any item.
            case 16:
                return Flowable.empty();
            case 17:
                return Maybe.empty();
            default:
                return Observable.empty();
        }
    }
}
