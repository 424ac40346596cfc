package com.talrobex.idiom.business.mine.viewmodel;

import net.JsonParser;
import net.ServerResult;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import appcontext.AppContextHolder;
import com.idiom.qmxcy32bf01s.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.IdiomApi;
import org.json.JSONArray;
import org.json.JSONObject;
import thread.ThreadUtils;

/**
 * A list the game server hands out a page at a time under the request name key: it sends
 * {"page", "page_size"} and reads {"list": [items], "has_more"}, each item parsed into itemClass.
 * refresh() starts over from page 1, loadMore() appends the next page; requests run on a
 * background thread and their results land on the main thread. A failure sets error and keeps
 * what was loaded.
 */
public abstract class BaseLoadMoreViewModel<T> extends ViewModel {
  static final int PAGE_SIZE = 20;

  private final String key;
  private final Class<T> itemClass;
  private final MutableLiveData<List<T>> list = new MutableLiveData<>(Collections.emptyList());
  private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(true);
  private final MutableLiveData<String> error = new MutableLiveData<>();
  /** The last page loaded, 0 before the first. */
  private int page;
  private boolean loading;

  protected BaseLoadMoreViewModel(String key, Class<T> itemClass) {
    this.key = key;
    this.itemClass = itemClass;
  }

  /** The items loaded so far, in the server's order. */
  public LiveData<List<T>> getList() {
    return list;
  }

  /** Whether the server holds more pages than those loaded. */
  public LiveData<Boolean> getHasMore() {
    return hasMore;
  }

  /** The message of the last failed load. */
  public LiveData<String> getError() {
    return error;
  }

  public void refresh() {
    load(1);
  }

  public void loadMore() {
    if (Boolean.TRUE.equals(hasMore.getValue())) {
      load(page + 1);
    }
  }

  private void load(int next) {
    if (loading) {
      return;
    }
    loading = true;
    new Thread(() -> {
      ServerResult result;
      List<T> items = new ArrayList<>();
      boolean more = false;
      try {
        result = IdiomApi.INSTANCE.post(key, new JSONObject().put("page", next).put("page_size", PAGE_SIZE));
        if (result instanceof ServerResult.Success) {
          JSONObject data = (JSONObject) ((ServerResult.Success<?>) result).getData();
          JSONArray array = data.getJSONArray("list");
          for (int i = 0; i < array.length(); i++) {
            items.add(JsonParser.fromJson(array.getJSONObject(i).toString(), itemClass));
          }
          more = data.optBoolean("has_more");
        }
      } catch (Exception e) {
        result = new ServerResult.Failure(-1, "");
      }
      ServerResult done = result;
      boolean hasNext = more;
      ThreadUtils.runOnUiThread(() -> {
        loading = false;
        if (done instanceof ServerResult.Success) {
          List<T> all = new ArrayList<>(next == 1 ? Collections.emptyList() : list.getValue());
          all.addAll(items);
          page = next;
          list.setValue(all);
          hasMore.setValue(hasNext);
        } else {
          error.setValue(done.getMsg().isEmpty()
              ? AppContextHolder.getContext().getString(R.string.net_error) : done.getMsg());
        }
      });
    }, "LoadMore " + key).start();
  }
}
