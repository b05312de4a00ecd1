/*
 * Holds one product line: name, specification, unit, quantity, unit price, amount, tax rate and
 * tax amount. All eight are strings with a getter and setter each, so the numbers and rates arrive
 * as text and must be parsed before any sum. Nothing here checks that quantity times unit price
 * equals amount.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;

public class InvoiceProductInfo implements Serializable {
    public String Name;
    public String Specification;
    public String Unit;
    public String Quantity;
    public String UnitPrice;
    public String Amount;
    public String TaxRate;
    public String TaxAmount;

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getSpecification() { return Specification; }
    public void setSpecification(String specification) { Specification = specification; }
    public String getUnit() { return Unit; }
    public void setUnit(String unit) { Unit = unit; }
    public String getQuantity() { return Quantity; }
    public void setQuantity(String quantity) { Quantity = quantity; }
    public String getUnitPrice() { return UnitPrice; }
    public void setUnitPrice(String unitPrice) { UnitPrice = unitPrice; }
    public String getAmount() { return Amount; }
    public void setAmount(String amount) { Amount = amount; }
    public String getTaxRate() { return TaxRate; }
    public void setTaxRate(String taxRate) { TaxRate = taxRate; }
    public String getTaxAmount() { return TaxAmount; }
    public void setTaxAmount(String taxAmount) { TaxAmount = taxAmount; }
}
