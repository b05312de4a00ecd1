/*
 * Declares EnterpriseConfig, built from a nullable VenderEnterprise that it does not store.
 */
package ltd.deepblue.eip.vender

import ltd.deepblue.eip.http.model.VenderEnterprise

class EnterpriseConfig(enterprise: VenderEnterprise?)
