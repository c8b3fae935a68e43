package fetch

import model.PagedItem

/** Fetches one page of items: (limit, offset) -> items. */
interface PageFetcher : (Int, Int) -> List<PagedItem>
