/*
 * Paging parameters that default to 100 items per page and page index 1.
 */
package ltd.deepblue.eip.http.request.config

class MomentsRequest {

    companion object{
        const val PAGE_SIZE=100
    }
    var PageSize: Int =100
    var PageIndex: Int=1

}
