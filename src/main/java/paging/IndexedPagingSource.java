package paging;

import fetch.PageFetcher;

import app.paging2.a2_2;
import app.paging2.z1_2;

import java.util.List;

import lj.p;

import model.PagedItem;

/**
 * Paging source keyed by page index; pages are fetched by page size and offset.
 */
public final class IndexedPagingSource extends z1_2 {
    public final p<Integer, Integer, List<PagedItem>> pageFetcher;

    public IndexedPagingSource(PageFetcher pageFetcher) {
        this.pageFetcher = (p<Integer, Integer, List<PagedItem>>) (p) pageFetcher;
    }

    // Refresh key is derived from the page closest to the anchor position.
    @Override
    public final Object b(a2_2 state) {
        // Without an anchor position there is no refresh key, and null is returned.
        Number anchorPosition = state.b;
        if (anchorPosition != null) {
            int position = anchorPosition.intValue();
            z1_2.b_2.b_3 closestPage = state.a(position);
            if (closestPage != null) {
                Integer prevKey = (Integer) closestPage.b;
                if (prevKey != null) {
                    // The previous key is one below the page's own index, so a previous key of 2
                    // means page 3.
                    return prevKey.intValue() + 1;
                }
            }
            z1_2.b_2.b_3 page = state.a(position);
            if (page != null) {
                Integer nextKey = (Integer) page.c;
                if (nextKey != null) {
                    // The next key is one above the page's own index, so a next key of 4 means
                    // page 3.
                    return nextKey.intValue() - 1;
                }
            }
        }
        return null;
    }

    // An empty page means there is no next page.
    @Override
    public final Object c(z1_2.a_2 params, fj.c_2 continuation) {
        Integer key = (Integer) params.a();
        int page;
        if (key != null) {
            page = key;
        } else {
            // A null key marks the first load, which starts at page 0.
            page = 0;
        }
        int loadSize = params.a;
        // The offset is load size times page index: load size 20 on page 3 fetches from offset 60.
        List list = pageFetcher.q(new Integer(loadSize), new Integer(loadSize * page));
        Integer nextKey = null;
        // Page 0 has no previous page.
        Integer prevKey = page > 0 ? new Integer(page - 1) : null;
        // An empty result leaves the next key null, which ends forward paging.
        if (!list.isEmpty()) {
            page++;
            nextKey = new Integer(page);
        }
        return new z1_2.b_2.b_3<>(list, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
