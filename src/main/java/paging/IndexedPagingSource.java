/*
 * Paging source whose keys are zero-based page numbers. load turns a key into a fetch of loadSize
 * items starting at loadSize times page and returns the neighbouring page numbers as keys.
 * getRefreshKey recovers the page number around the anchor from those keys.
 */
package paging;

import fetch.PageFetcher;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import kotlin.jvm.functions.Function2;

import model.PagedItem;

/**
 * Paging source keyed by page index; pages are fetched by page size and offset.
 */
public final class IndexedPagingSource extends PagingSource<Integer, PagedItem> {
    public final Function2<Integer, Integer, List<PagedItem>> pageFetcher;

    public IndexedPagingSource(PageFetcher pageFetcher) {
        this.pageFetcher = (Function2<Integer, Integer, List<PagedItem>>) (Function2) pageFetcher;
    }

    // Refresh key is derived from the page closest to the anchor position.
    @Override
    public final Integer getRefreshKey(PagingState<Integer, PagedItem> state) {
        Number anchorPosition = state.getAnchorPosition();
        if (anchorPosition != null) {
            int position = anchorPosition.intValue();
            PagingSource.LoadResult.Page<Integer, PagedItem> closestPage = state.closestPageToPosition(position);
            if (closestPage != null) {
                Integer prevKey = closestPage.getPrevKey();
                if (prevKey != null) {
                    // A page's prevKey is one below its own number, so prevKey 3 gives page 4.
                    return prevKey.intValue() + 1;
                }
            }
            PagingSource.LoadResult.Page<Integer, PagedItem> page = state.closestPageToPosition(position);
            if (page != null) {
                Integer nextKey = page.getNextKey();
                if (nextKey != null) {
                    // Reached when the closest page is page 0, whose prevKey is null: nextKey 1
                    // minus 1 gives 0. Null is returned when there is no anchor or neither key is
                    // known.
                    return nextKey.intValue() - 1;
                }
            }
        }
        return null;
    }

    // An empty page means there is no next page.
    @Override
    public final Object load(PagingSource.LoadParams<Integer> params, kotlin.coroutines.Continuation<? super PagingSource.LoadResult<Integer, PagedItem>> continuation) {
        Integer key = params.getKey();
        int page;
        if (key != null) {
            page = key;
        } else {
            page = 0;
        }
        int loadSize = params.getLoadSize();
        // For key 2 and loadSize 20, this fetches 20 items from offset 40; the result carries
        // prevKey 1 and, if the list is not empty, nextKey 3.
        List<PagedItem> list = pageFetcher.invoke(new Integer(loadSize), new Integer(loadSize * page));
        Integer nextKey = null;
        // Page 0 gets no previous key, which stops loading backwards.
        Integer prevKey = page > 0 ? new Integer(page - 1) : null;
        if (!list.isEmpty()) {
            page++;
            nextKey = new Integer(page);
        }
        // Integer.MIN_VALUE is Paging's COUNT_UNDEFINED for the item counts before and after this
        // page.
        return new PagingSource.LoadResult.Page<>(list, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
