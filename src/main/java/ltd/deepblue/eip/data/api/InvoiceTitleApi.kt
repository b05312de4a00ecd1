/*
 * Wraps two invoice-title lookups, a title search and a detail search, so that each first fetches
 * a protection token and then calls the api2 invoice-title service with that token signed. Each
 * public method builds one chain: the token request, then a flatMap into a mapper that holds the
 * caller's request until the token arrives. The lookup starts only after the token response, and
 * under flatMap a failed token request ends the chain without any lookup.
 */
package ltd.deepblue.eip.data.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import ltd.deepblue.eip.api2.ProtectionApi
import ltd.deepblue.eip.http.request.ApiProtection.GetProtectionTokenRequest
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitleDetailRequest
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitlesRequest
import ltd.deepblue.eip.http.response.ApiProtection.GetProtectionTokenResponse
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitleDetailResponse
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitlesResponse
import ltd.deepblue.eip.protection.signing.ProtectionTokenSigner

object InvoiceTitleApi {
    fun searchInvoiceTitles(request: SearchInvoiceTitlesRequest): Observable<SearchInvoiceTitlesResponse?> {
        return ProtectionApi.getService().getProtectionToken(GetProtectionTokenRequest())
            .flatMap(SearchTokenMapper(request))
    }

    fun searchInvoiceTitleDetail(request: SearchInvoiceTitleDetailRequest): Observable<SearchInvoiceTitleDetailResponse?> {
        return ProtectionApi.getService().getProtectionToken(GetProtectionTokenRequest())
            .flatMap(DetailTokenMapper(request))
    }

    /**
     * Holds the search request; apply signs the token response with ProtectionTokenSigner and
     * passes the request and token to searchInvoiceTitles.
     */
    private class SearchTokenMapper(private val request: SearchInvoiceTitlesRequest) :
        Function<GetProtectionTokenResponse, Observable<SearchInvoiceTitlesResponse?>> {
        override fun apply(
            response: GetProtectionTokenResponse
        ): Observable<SearchInvoiceTitlesResponse?> {
            val service = ltd.deepblue.eip.api2.InvoiceTitleApi.getInvoiceTitleService()
            val token = ProtectionTokenSigner.signResponse(response)
            return service.searchInvoiceTitles(request, token)
        }
    }

    /**
     * Same steps as SearchTokenMapper, applied to the detail request and searchInvoiceTitleDetail.
     */
    private class DetailTokenMapper(private val request: SearchInvoiceTitleDetailRequest) :
        Function<GetProtectionTokenResponse, Observable<SearchInvoiceTitleDetailResponse?>> {
        override fun apply(
            response: GetProtectionTokenResponse
        ): Observable<SearchInvoiceTitleDetailResponse?> {
            val service = ltd.deepblue.eip.api2.InvoiceTitleApi.getInvoiceTitleService()
            val token = ProtectionTokenSigner.signResponse(response)
            return service.searchInvoiceTitleDetail(request, token)
        }
    }
}
