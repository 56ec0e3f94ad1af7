package io.velsavio.capture.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A ViewPager that can turn its pages by itself; after the last page it goes back to the first.
 */
public final class InfiniteLoopViewPager extends ViewPager {
  private Disposable autoScroll;

  public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Moves one page on every period. The timer is added to disposables, so it ends with them; a
   * running one is stopped first.
   */
  public void startAutoScroll(CompositeDisposable disposables, long period, TimeUnit unit) {
    stopAutoScroll();
    autoScroll = Observable.interval(period, period, unit)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long tick) {
            showNextPage();
          }
        });
    disposables.add(autoScroll);
  }

  public void stopAutoScroll() {
    if (autoScroll != null) {
      autoScroll.dispose();
      autoScroll = null;
    }
  }

  private void showNextPage() {
    PagerAdapter adapter = getAdapter();
    if (adapter == null || adapter.getCount() == 0) return;
    int next = (getCurrentItem() + 1) % adapter.getCount();
    // Going back to the first page jumps there instead of scrolling back over every page.
    setCurrentItem(next, next != 0);
  }
}
