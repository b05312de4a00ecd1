/*
 * Holds a vehicle's details: type, brand and model, origin, certificate, import certificate and
 * inspection numbers, engine number, identification number, tonnage and passenger capacity. All
 * ten are strings with a getter and setter each, so tonnage and capacity come as text. Nothing
 * here checks the format or length of any number.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;

public class VehicleDetail implements Serializable {
    public String VehicleType;
    public String BrandModel;
    public String OriginPlace;
    public String CertificateNumber;
    public String ImportCertificateNumber;
    public String CommodityInspectionNumber;
    public String EngineNumber;
    /**
     * EngineNumber and VehicleIdentificationNumber are kept exactly as set; no trimming or
     * upper-casing happens here.
     */
    public String VehicleIdentificationNumber;
    /**
     * Tonnage and PassengerCapacity are strings, not numbers, so parse them before comparing or
     * adding, and expect null when they are unset.
     */
    public String Tonnage;
    public String PassengerCapacity;

    public String getVehicleType() { return VehicleType; }
    public void setVehicleType(String vehicleType) { VehicleType = vehicleType; }
    public String getBrandModel() { return BrandModel; }
    public void setBrandModel(String brandModel) { BrandModel = brandModel; }
    public String getOriginPlace() { return OriginPlace; }
    public void setOriginPlace(String originPlace) { OriginPlace = originPlace; }
    public String getCertificateNumber() { return CertificateNumber; }
    public void setCertificateNumber(String certificateNumber) { CertificateNumber = certificateNumber; }
    public String getImportCertificateNumber() { return ImportCertificateNumber; }
    public void setImportCertificateNumber(String importCertificateNumber) { ImportCertificateNumber = importCertificateNumber; }
    public String getCommodityInspectionNumber() { return CommodityInspectionNumber; }
    public void setCommodityInspectionNumber(String commodityInspectionNumber) { CommodityInspectionNumber = commodityInspectionNumber; }
    public String getEngineNumber() { return EngineNumber; }
    public void setEngineNumber(String engineNumber) { EngineNumber = engineNumber; }
    public String getVehicleIdentificationNumber() { return VehicleIdentificationNumber; }
    public void setVehicleIdentificationNumber(String vehicleIdentificationNumber) { VehicleIdentificationNumber = vehicleIdentificationNumber; }
    public String getTonnage() { return Tonnage; }
    public void setTonnage(String tonnage) { Tonnage = tonnage; }
    public String getPassengerCapacity() { return PassengerCapacity; }
    public void setPassengerCapacity(String passengerCapacity) { PassengerCapacity = passengerCapacity; }
}
