/*
 * Keeps the category list from DataManager in LiveData, lets the UI replace single entries, and on
 * save stores only the user-edited ones before setting a result through the navigator. The
 * constructor subscribes to getCategories and sets each emission on the main thread, and the
 * subscription is tracked in getDisposables. Saving runs on the io scheduler, then sets an empty
 * result Intent on the main thread.
 */
package alert;

import app.base.BaseViewModel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.model.Category;

import java.util.ArrayList;
import java.util.List;

public final class CategoryViewModel extends BaseViewModel {

    private MutableLiveData<List<Category>> categories;
    private final DataManager dataManager;

    public CategoryViewModel( DataManager mDataManager) {
        this.dataManager = mDataManager;
        categories = new MutableLiveData<>();
        getDisposables().add(mDataManager.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    categories.setValue(it);
                }));
    }

    public MutableLiveData<List<Category>> getCategories() {
        return categories;
    }

    public void save() {
        saveEditedCategories();
    }

    private void saveEditedCategories() {
        List<Category> list = (List<Category>) categories.getValue();
        // Until the first emission has arrived, nothing is saved and no result is set.
        if (list == null) return;
        final ArrayList<Category> editedCat = new ArrayList<>();
        for(Category c:list){
            // Only categories flagged as user-edited are passed to saveUserCustomFilters.
            if(c.isUserEdited()){
                editedCat.add(c);
            }
        }
        getDisposables().add(Completable.fromAction(()-> dataManager.saveUserCustomFilters(editedCat)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{
                    finishWithResult();
                }));
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        getNavigator().setResult(intent);
    }
    public void updateCategory(Category category, int mPosition) {
        List<Category> list = (List<Category>) categories.getValue();
        if (list != null) {
            List<Category> mutableList = kotlin.jvm.internal.TypeIntrinsics.asMutableList(list);
            if (mutableList != null) {
                // Throws IndexOutOfBoundsException when mPosition lies outside the current list.
                mutableList.set(mPosition, category);
            }
        }
        // Setting the same list instance again tells observers about the in-place change.
        categories.setValue(list);
    }
}
