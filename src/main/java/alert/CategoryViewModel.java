package alert;

import app.ui.base.BaseViewModel;

import android.content.Intent;

import androidx.lifecycle.q_2;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.model.Category;

import java.util.ArrayList;
import java.util.List;

public final class CategoryViewModel extends BaseViewModel {

    private q_2 categories;
    private final DataManager dataManager;

    public CategoryViewModel( DataManager mDataManager) {
        this.dataManager = mDataManager;
        categories = new q_2();
        getDisposables().a(mDataManager.getCategories()
                .H(r8.a_2.c())
                .P(it -> {
                    categories.n(it);
                }));
    }

    public q_2 getCategories() {
        return categories;
    }

    public void save() {
        saveEditedCategories();
    }

    private void saveEditedCategories() {
        List<Category> list = (List<Category>) categories.f();
        // With no list loaded yet, nothing is saved and finishWithResult never runs.
        if (list == null) return;
        final ArrayList<Category> editedCat = new ArrayList<>();
        // Only categories flagged as user-edited are passed on. An empty selection is still
        // submitted.
        for(Category c:list){
            if(c.isUserEdited()){
                editedCat.add(c);
            }
        }
        getDisposables().a(p8.b_2.c(()-> dataManager.saveUserCustomFilters(editedCat)).i(L8.a_2.b()).e(r8.a_2.c())
                .g(()->{
                    finishWithResult();
                }));
    }

    private void finishWithResult() {
        // The result Intent carries no extras, only the fact that a result was set.
        Intent intent = new Intent();
        getNavigator().setResult(intent);
    }
    /**
     * mPosition is expected to be an index within the current list.
     */
    public void updateCategory(Category category, int mPosition) {
        List<Category> list = (List<Category>) categories.f();
        if (list != null) {
            List<Category> mutableList = P8.l_2.R(list);
            if (mutableList != null) {
                mutableList.set(mPosition, category);
            }
        }
        categories.n(list);
    }
}
