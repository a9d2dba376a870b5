package com.nornera.android.location.private_;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.nornera.android.location.private_.LocationPointProto.LocationPoint;
import com.nornera.android.location.private_.LocationPointProto.LocationPointOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResultProto {
  public interface LocationResultOrBuilder
      extends MessageOrBuilder {
  }
  /**
 * Protobuf type {@code com.nornera.android.location.private_.LocationResult}
 */
  public static final class LocationResult extends
      GeneratedMessage
      implements LocationResultOrBuilder {
    private LocationResult(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private LocationResult(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance();}

    private static final LocationResult DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LocationResult(true);
      DEFAULT_INSTANCE.initFields();
    }

    public static LocationResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public LocationResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private LocationResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              LocationPoint.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = locationPoint_.toBuilder();
              }
              locationPoint_ = input.readMessage(LocationPoint.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(locationPoint_);
                locationPoint_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 18: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00000008;
              retailId_ = value;
              break;
            }
            case 25: {
              bitField0_ |= 0x00000080;
              latitude_ = input.readDouble();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000100;
              longitude_ = input.readDouble();
              break;
            }
            case 42: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00080000;
              exceptionMessage_ = value;
              break;
            }
            case 50: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00000200;
              isoCountryAlpha3_ = value;
              break;
            }
            case 58: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00100000;
              state_ = value;
              break;
            }
            case 66: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00200000;
              city_ = value;
              break;
            }
            case 74: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00400000;
              neighbourhood_ = value;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000040;
              outdoorTimestamp_ = input.readInt64();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000001;
              indoorTimestamp_ = input.readInt64();
              break;
            }
            case 98: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00000400;
              countryName_ = value;
              break;
            }
            case 106: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00000800;
              adminArea_ = value;
              break;
            }
            case 114: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00001000;
              subAdminArea_ = value;
              break;
            }
            case 122: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00002000;
              locality_ = value;
              break;
            }
            case 130: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00004000;
              subLocality_ = value;
              break;
            }
            case 138: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00008000;
              thoroughfare_ = value;
              break;
            }
            case 146: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00010000;
              subThoroughfare_ = value;
              break;
            }
            case 154: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00020000;
              postalCode_ = value;
              break;
            }
            case 162: {
              ByteString value = input.readBytes();
              bitField0_ |= 0x00040000;
              addressLocale_ = value;
              break;
            }
            case 170: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                particles_ = new ArrayList<LocationPoint>();
                mutable_bitField0_ |= 0x00000004;
              }
              particles_.add(input.readMessage(LocationPoint.PARSER, extensionRegistry));
              break;
            }
            case 176: {
              bitField0_ |= 0x00000004;
              particlesTimestamp_ = input.readInt64();
              break;
            }
            case 189: {
              bitField0_ |= 0x00000010;
              mapScale_ = input.readFloat();
              break;
            }
            case 197: {
              bitField0_ |= 0x00000020;
              orientation_ = input.readFloat();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          particles_ = Collections.unmodifiableList(particles_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LocationResultProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LocationResult.class, Builder.class);
    }

    public static Parser<LocationResult> PARSER =
        new AbstractParser<LocationResult>() {
      public LocationResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LocationResult(input, extensionRegistry);
      }
    };

    @Override
    public Parser<LocationResult> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    /* optional int64 indoor_timestamp = 11; */
    private long indoorTimestamp_;
    public boolean hasIndoorTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getIndoorTimestamp() {
      return indoorTimestamp_;
    }
    /* optional .messages.location.LocationPoint locationPoint = 1; */
    private LocationPoint locationPoint_;
    public boolean hasLocationPoint() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public LocationPoint getLocationPoint() {
      return locationPoint_;
    }
    /* repeated .messages.location.LocationPoint particles = 21; */
    private List<LocationPoint> particles_;

    /* optional int64 particles_timestamp = 22; */
    private long particlesTimestamp_;
    public boolean hasParticlesTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getParticlesTimestamp() {
      return particlesTimestamp_;
    }

    /* optional string retail_id = 2; */
    private Object retailId_;
    public boolean hasRetailId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public ByteString getRetailId() {
      Object ref = retailId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        retailId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional float map_scale = 23; */
    private float mapScale_;
    public boolean hasMapScale() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public float getMapScale() {
      return mapScale_;
    }

    /* optional float orientation = 24; */
    private float orientation_;
    public boolean hasOrientation() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public float getOrientation() {
      return orientation_;
    }
    /* optional int64 outdoor_timestamp = 10; */
    private long outdoorTimestamp_;
    public boolean hasOutdoorTimestamp() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getOutdoorTimestamp() {
      return outdoorTimestamp_;
    }

    /* optional double latitude = 3; */
    private double latitude_;
    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public double getLatitude() {
      return latitude_;
    }

    /* optional double longitude = 4; */
    private double longitude_;
    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public double getLongitude() {
      return longitude_;
    }

    /* optional string iso_country_alpha3 = 6; */
    private Object isoCountryAlpha3_;
    public boolean hasIsoCountryAlpha3() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public ByteString getIsoCountryAlpha3() {
      Object ref = isoCountryAlpha3_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        isoCountryAlpha3_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string country_name = 12; */
    private Object countryName_;
    public boolean hasCountryName() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public ByteString getCountryName() {
      Object ref = countryName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        countryName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string admin_area = 13; */
    private Object adminArea_;
    public boolean hasAdminArea() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public ByteString getAdminArea() {
      Object ref = adminArea_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        adminArea_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string sub_admin_area = 14; */
    private Object subAdminArea_;
    public boolean hasSubAdminArea() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public ByteString getSubAdminArea() {
      Object ref = subAdminArea_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subAdminArea_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string locality = 15; */
    private Object locality_;
    public boolean hasLocality() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public ByteString getLocality() {
      Object ref = locality_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        locality_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string sub_locality = 16; */
    private Object subLocality_;
    public boolean hasSubLocality() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public ByteString getSubLocality() {
      Object ref = subLocality_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subLocality_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string thoroughfare = 17; */
    private Object thoroughfare_;
    public boolean hasThoroughfare() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public ByteString getThoroughfare() {
      Object ref = thoroughfare_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        thoroughfare_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string sub_thoroughfare = 18; */
    private Object subThoroughfare_;
    public boolean hasSubThoroughfare() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public ByteString getSubThoroughfare() {
      Object ref = subThoroughfare_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subThoroughfare_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string postal_code = 19; */
    private Object postalCode_;
    public boolean hasPostalCode() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public ByteString getPostalCode() {
      Object ref = postalCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        postalCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string address_locale = 20; */
    private Object addressLocale_;
    public boolean hasAddressLocale() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public ByteString getAddressLocale() {
      Object ref = addressLocale_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        addressLocale_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string exception_message = 5; */
    private Object exceptionMessage_;
    public boolean hasExceptionMessage() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public ByteString getExceptionMessage() {
      Object ref = exceptionMessage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        exceptionMessage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string state = 7; */
    private Object state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public ByteString getState() {
      Object ref = state_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        state_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string city = 8; */
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    public ByteString getCity() {
      Object ref = city_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        city_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /* optional string neighbourhood = 9; */
    private Object neighbourhood_;
    public boolean hasNeighbourhood() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    public ByteString getNeighbourhood() {
      Object ref = neighbourhood_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        neighbourhood_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }


    private void initFields() {
      indoorTimestamp_ = 0L;
      locationPoint_ = LocationPoint.getDefaultInstance();
      particles_ = Collections.emptyList();
      particlesTimestamp_ = 0L;
      retailId_ = "";
      mapScale_ = 0F;
      orientation_ = 0F;
      outdoorTimestamp_ = 0L;
      latitude_ = 0D;
      longitude_ = 0D;
      isoCountryAlpha3_ = "";
      countryName_ = "";
      adminArea_ = "";
      subAdminArea_ = "";
      locality_ = "";
      subLocality_ = "";
      thoroughfare_ = "";
      subThoroughfare_ = "";
      postalCode_ = "";
      addressLocale_ = "";
      exceptionMessage_ = "";
      state_ = "";
      city_ = "";
      neighbourhood_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(1, locationPoint_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(2, getRetailId());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(3, latitude_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeDouble(4, longitude_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeBytes(5, getExceptionMessage());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(6, getIsoCountryAlpha3());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(7, getState());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeBytes(8, getCity());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeBytes(9, getNeighbourhood());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(10, outdoorTimestamp_);
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(11, indoorTimestamp_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(12, getCountryName());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(13, getAdminArea());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(14, getSubAdminArea());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(15, getLocality());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(16, getSubLocality());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(17, getThoroughfare());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(18, getSubThoroughfare());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBytes(19, getPostalCode());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(20, getAddressLocale());
      }
      for (int i = 0; i < particles_.size(); i++) {
        output.writeMessage(21, particles_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(22, particlesTimestamp_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeFloat(23, mapScale_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeFloat(24, orientation_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(1, locationPoint_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(2, getRetailId());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeDoubleSize(3, latitude_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeDoubleSize(4, longitude_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += CodedOutputStream
          .computeBytesSize(5, getExceptionMessage());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(6, getIsoCountryAlpha3());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += CodedOutputStream
          .computeBytesSize(7, getState());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += CodedOutputStream
          .computeBytesSize(8, getCity());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += CodedOutputStream
          .computeBytesSize(9, getNeighbourhood());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(10, outdoorTimestamp_);
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(11, indoorTimestamp_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(12, getCountryName());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(13, getAdminArea());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(14, getSubAdminArea());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(15, getLocality());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(16, getSubLocality());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getThoroughfare());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeBytesSize(18, getSubThoroughfare());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeBytesSize(19, getPostalCode());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeBytesSize(20, getAddressLocale());
      }
      for (int i = 0; i < particles_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(21, particles_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(22, particlesTimestamp_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeFloatSize(23, mapScale_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeFloatSize(24, orientation_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(LocationResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
   * Protobuf type {@code com.nornera.android.location.private_.LocationResult}
   */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements LocationResultOrBuilder {
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LocationResultProto.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LocationResult.class, Builder.class);
      }

      // Construct using LocationResultProto.LocationResult.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getLocationPointFieldBuilder();
          getParticlesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        indoorTimestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (locationPointBuilder_ == null) {
          locationPoint_ = LocationPoint.getDefaultInstance();
        } else {
          locationPointBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (particlesBuilder_ == null) {
          particles_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          particlesBuilder_.clear();
        }
        particlesTimestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        retailId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        mapScale_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000020);
        orientation_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        outdoorTimestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        latitude_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000100);
        longitude_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000200);
        isoCountryAlpha3_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        countryName_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        adminArea_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        subAdminArea_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        locality_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        subLocality_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        thoroughfare_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        subThoroughfare_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        postalCode_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        addressLocale_ = "";
        bitField0_ = (bitField0_ & ~0x00080000);
        exceptionMessage_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        state_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        neighbourhood_ = "";
        bitField0_ = (bitField0_ & ~0x00800000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return LocationResultProto.locationResultDescriptor;
      }

      public LocationResult getDefaultInstanceForType() {
        return LocationResult.getDefaultInstance();
      }

      public LocationResult build() {
        LocationResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public LocationResult buildPartial() {
        LocationResult result = new LocationResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.indoorTimestamp_ = indoorTimestamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (locationPointBuilder_ == null) {
          result.locationPoint_ = locationPoint_;
        } else {
          result.locationPoint_ = locationPointBuilder_.build();
        }
        if (particlesBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            particles_ = Collections.unmodifiableList(particles_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.particles_ = particles_;
        } else {
          result.particles_ = particlesBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.particlesTimestamp_ = particlesTimestamp_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.retailId_ = retailId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.mapScale_ = mapScale_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.orientation_ = orientation_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.outdoorTimestamp_ = outdoorTimestamp_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.latitude_ = latitude_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.longitude_ = longitude_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.isoCountryAlpha3_ = isoCountryAlpha3_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.countryName_ = countryName_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.adminArea_ = adminArea_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.subAdminArea_ = subAdminArea_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.locality_ = locality_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.subLocality_ = subLocality_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.thoroughfare_ = thoroughfare_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.subThoroughfare_ = subThoroughfare_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.postalCode_ = postalCode_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.addressLocale_ = addressLocale_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.exceptionMessage_ = exceptionMessage_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.state_ = state_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.neighbourhood_ = neighbourhood_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof LocationResult) {
          return mergeFrom((LocationResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LocationResult other) {
        if (other == LocationResult.getDefaultInstance()) return this;
        if (other.hasIndoorTimestamp()) {
          setIndoorTimestamp(other.getIndoorTimestamp());
        }
        if (other.hasLocationPoint()) {
          mergeLocationPoint(other.getLocationPoint());
        }
        if (particlesBuilder_ == null) {
          if (!other.particles_.isEmpty()) {
            if (particles_.isEmpty()) {
              particles_ = other.particles_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureParticlesIsMutable();
              particles_.addAll(other.particles_);
            }
            onChanged();
          }
        } else {
          if (!other.particles_.isEmpty()) {
            if (particlesBuilder_.isEmpty()) {
              particlesBuilder_.dispose();
              particlesBuilder_ = null;
              particles_ = other.particles_;
              bitField0_ = (bitField0_ & ~0x00000004);
              particlesBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getParticlesFieldBuilder() : null;
            } else {
              particlesBuilder_.addAllMessages(other.particles_);
            }
          }
        }
        if (other.hasParticlesTimestamp()) {
          setParticlesTimestamp(other.getParticlesTimestamp());
        }
        if (other.hasRetailId()) {
          bitField0_ |= 0x00000010;
          retailId_ = other.retailId_;
          onChanged();
        }
        if (other.hasMapScale()) {
          setMapScale(other.getMapScale());
        }
        if (other.hasOrientation()) {
          setOrientation(other.getOrientation());
        }
        if (other.hasOutdoorTimestamp()) {
          setOutdoorTimestamp(other.getOutdoorTimestamp());
        }
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (other.hasIsoCountryAlpha3()) {
          bitField0_ |= 0x00000400;
          isoCountryAlpha3_ = other.isoCountryAlpha3_;
          onChanged();
        }
        if (other.hasCountryName()) {
          bitField0_ |= 0x00000800;
          countryName_ = other.countryName_;
          onChanged();
        }
        if (other.hasAdminArea()) {
          bitField0_ |= 0x00001000;
          adminArea_ = other.adminArea_;
          onChanged();
        }
        if (other.hasSubAdminArea()) {
          bitField0_ |= 0x00002000;
          subAdminArea_ = other.subAdminArea_;
          onChanged();
        }
        if (other.hasLocality()) {
          bitField0_ |= 0x00004000;
          locality_ = other.locality_;
          onChanged();
        }
        if (other.hasSubLocality()) {
          bitField0_ |= 0x00008000;
          subLocality_ = other.subLocality_;
          onChanged();
        }
        if (other.hasThoroughfare()) {
          bitField0_ |= 0x00010000;
          thoroughfare_ = other.thoroughfare_;
          onChanged();
        }
        if (other.hasSubThoroughfare()) {
          bitField0_ |= 0x00020000;
          subThoroughfare_ = other.subThoroughfare_;
          onChanged();
        }
        if (other.hasPostalCode()) {
          bitField0_ |= 0x00040000;
          postalCode_ = other.postalCode_;
          onChanged();
        }
        if (other.hasAddressLocale()) {
          bitField0_ |= 0x00080000;
          addressLocale_ = other.addressLocale_;
          onChanged();
        }
        if (other.hasExceptionMessage()) {
          bitField0_ |= 0x00100000;
          exceptionMessage_ = other.exceptionMessage_;
          onChanged();
        }
        if (other.hasState()) {
          bitField0_ |= 0x00200000;
          state_ = other.state_;
          onChanged();
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00400000;
          city_ = other.city_;
          onChanged();
        }
        if (other.hasNeighbourhood()) {
          bitField0_ |= 0x00800000;
          neighbourhood_ = other.neighbourhood_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LocationResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LocationResult) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /* optional int64 indoor_timestamp = 11; */
      private long indoorTimestamp_ ;
      public Builder setIndoorTimestamp(long value) {
        bitField0_ |= 0x00000001;
        indoorTimestamp_ = value;
        onChanged();
        return this;
      }

      /* optional .messages.location.LocationPoint locationPoint = 1; */
      private LocationPoint locationPoint_ = LocationPoint.getDefaultInstance();
      private SingleFieldBuilder<
          LocationPoint, LocationPoint.Builder, LocationPointOrBuilder> locationPointBuilder_;
      public LocationPoint getLocationPoint() {
        if (locationPointBuilder_ == null) {
          return locationPoint_;
        } else {
          return locationPointBuilder_.getMessage();
        }
      }
      public Builder setLocationPoint(LocationPoint value) {
        if (locationPointBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          locationPoint_ = value;
          onChanged();
        } else {
          locationPointBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeLocationPoint(LocationPoint value) {
        if (locationPointBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              locationPoint_ != LocationPoint.getDefaultInstance()) {
            locationPoint_ =
              LocationPoint.newBuilder(locationPoint_).mergeFrom(value).buildPartial();
          } else {
            locationPoint_ = value;
          }
          onChanged();
        } else {
          locationPointBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      private SingleFieldBuilder<
          LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
          getLocationPointFieldBuilder() {
        if (locationPointBuilder_ == null) {
          locationPointBuilder_ = new SingleFieldBuilder<
              LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>(
                  getLocationPoint(),
                  getParentForChildren(),
                  isClean());
          locationPoint_ = null;
        }
        return locationPointBuilder_;
      }

      /* repeated .messages.location.LocationPoint particles = 21; */
      private List<LocationPoint> particles_ =
        Collections.emptyList();
      private void ensureParticlesIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          particles_ = new ArrayList<LocationPoint>(particles_);
          bitField0_ |= 0x00000004;
         }
      }

      private RepeatedFieldBuilder<
          LocationPoint, LocationPoint.Builder, LocationPointOrBuilder> particlesBuilder_;

      private RepeatedFieldBuilder<
          LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
          getParticlesFieldBuilder() {
        if (particlesBuilder_ == null) {
          particlesBuilder_ = new RepeatedFieldBuilder<
              LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>(
                  particles_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          particles_ = null;
        }
        return particlesBuilder_;
      }

      /* optional int64 particles_timestamp = 22; */
      private long particlesTimestamp_ ;
      public Builder setParticlesTimestamp(long value) {
        bitField0_ |= 0x00000008;
        particlesTimestamp_ = value;
        onChanged();
        return this;
      }

      /* optional string retail_id = 2; */
      private Object retailId_ = "";
      public Builder setRetailId(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        retailId_ = value;
        onChanged();
        return this;
      }

      /* optional float map_scale = 23; */
      private float mapScale_ ;
      public Builder setMapScale(float value) {
        bitField0_ |= 0x00000020;
        mapScale_ = value;
        onChanged();
        return this;
      }

      /* optional float orientation = 24; */
      private float orientation_ ;
      public Builder setOrientation(float value) {
        bitField0_ |= 0x00000040;
        orientation_ = value;
        onChanged();
        return this;
      }

      /* optional int64 outdoor_timestamp = 10; */
      private long outdoorTimestamp_ ;
      public Builder setOutdoorTimestamp(long value) {
        bitField0_ |= 0x00000080;
        outdoorTimestamp_ = value;
        onChanged();
        return this;
      }

      /* optional double latitude = 3; */
      private double latitude_ ;
      public Builder setLatitude(double value) {
        bitField0_ |= 0x00000100;
        latitude_ = value;
        onChanged();
        return this;
      }

      /* optional double longitude = 4; */
      private double longitude_ ;
      public Builder setLongitude(double value) {
        bitField0_ |= 0x00000200;
        longitude_ = value;
        onChanged();
        return this;
      }

      /* optional string iso_country_alpha3 = 6; */
      private Object isoCountryAlpha3_ = "";
      public Builder setIsoCountryAlpha3(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        isoCountryAlpha3_ = value;
        onChanged();
        return this;
      }

      /* optional string country_name = 12; */
      private Object countryName_ = "";
      public Builder setCountryName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        countryName_ = value;
        onChanged();
        return this;
      }

      /* optional string admin_area = 13; */
      private Object adminArea_ = "";
      public Builder setAdminArea(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00001000;
        adminArea_ = value;
        onChanged();
        return this;
      }

      /* optional string sub_admin_area = 14; */
      private Object subAdminArea_ = "";
      public Builder setSubAdminArea(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00002000;
        subAdminArea_ = value;
        onChanged();
        return this;
      }

      /* optional string locality = 15; */
      private Object locality_ = "";
      public Builder setLocality(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00004000;
        locality_ = value;
        onChanged();
        return this;
      }

      /* optional string sub_locality = 16; */
      private Object subLocality_ = "";
      public Builder setSubLocality(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        subLocality_ = value;
        onChanged();
        return this;
      }

      /* optional string thoroughfare = 17; */
      private Object thoroughfare_ = "";
      public Builder setThoroughfare(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00010000;
        thoroughfare_ = value;
        onChanged();
        return this;
      }

      /* optional string sub_thoroughfare = 18; */
      private Object subThoroughfare_ = "";
      public Builder setSubThoroughfare(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00020000;
        subThoroughfare_ = value;
        onChanged();
        return this;
      }

      /* optional string postal_code = 19; */
      private Object postalCode_ = "";
      public Builder setPostalCode(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00040000;
        postalCode_ = value;
        onChanged();
        return this;
      }

      /* optional string address_locale = 20; */
      private Object addressLocale_ = "";
      public Builder setAddressLocale(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00080000;
        addressLocale_ = value;
        onChanged();
        return this;
      }

      /* optional string exception_message = 5; */
      private Object exceptionMessage_ = "";

      /* optional string state = 7; */
      private Object state_ = "";

      /* optional string city = 8; */
      private Object city_ = "";

      /* optional string neighbourhood = 9; */
      private Object neighbourhood_ = "";
    }
  }

  private static final Descriptors.Descriptor
    locationResultDescriptor;
  private static
      GeneratedMessage.FieldAccessorTable
        fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n$proto/location/location_result.proto\u0012\u0011messages.location\u001a#proto/location/location_point.proto\"\u00e2\u0004\n\u000eLocationResult\u0012\u0018\n\u0010indoor_timestamp\u0018\u000b \u0001(\u0003\u00127\n\rlocationPoint\u0018\u0001 \u0001(\u000b2 .messages.location.LocationPoint\u00123\n\tparticles\u0018\u0015 \u0003(\u000b2 .messages.location.LocationPoint\u0012\u001b\n\u0013particles_timestamp\u0018\u0016 \u0001(\u0003\u0012\u0011\n\tretail_id\u0018\u0002 \u0001(\t\u0012\u0011\n\tmap_scale\u0018\u0017 \u0001(\u0002\u0012\u0013\n\u000borientation\u0018\u0018 \u0001(\u0002\u0012\u0019\n\u0011outdoor_timestamp\u0018\n \u0001(\u0003\u0012\u0010\n\blatitude\u0018\u0003 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0004 \u0001(",
      "\u0001\u0012\u001a\n\u0012iso_country_alpha3\u0018\u0006 \u0001(\t\u0012\u0014\n\fcountry_name\u0018\f \u0001(\t\u0012\u0012\n\nadmin_area\u0018\r \u0001(\t\u0012\u0016\n\u000esub_admin_area\u0018\u000e \u0001(\t\u0012\u0010\n\blocality\u0018\u000f \u0001(\t\u0012\u0014\n\fsub_locality\u0018\u0010 \u0001(\t\u0012\u0014\n\fthoroughfare\u0018\u0011 \u0001(\t\u0012\u0018\n\u0010sub_thoroughfare\u0018\u0012 \u0001(\t\u0012\u0013\n\u000bpostal_code\u0018\u0013 \u0001(\t\u0012\u0016\n\u000eaddress_locale\u0018\u0014 \u0001(\t\u0012\u0019\n\u0011exception_message\u0018\u0005 \u0001(\t\u0012\r\n\u0005state\u0018\u0007 \u0001(\t\u0012\f\n\u0004city\u0018\b \u0001(\t\u0012\u0015\n\rneighbourhood\u0018\t \u0001(\tB2\n\u0019in.ubee.messages.locationB\u0015LocationResultMessage"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          LocationPointProto.getDescriptor(),
        }, assigner);
    locationResultDescriptor = getDescriptor().getMessageTypes().get(0);
    fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        locationResultDescriptor,
        new String[] { "IndoorTimestamp", "LocationPoint", "Particles", "ParticlesTimestamp", "RetailId", "MapScale", "Orientation", "OutdoorTimestamp", "Latitude", "Longitude", "IsoCountryAlpha3", "CountryName", "AdminArea", "SubAdminArea", "Locality", "SubLocality", "Thoroughfare", "SubThoroughfare", "PostalCode", "AddressLocale", "ExceptionMessage", "State", "City", "Neighbourhood", });
    LocationPointProto.getDescriptor();
  }
}
