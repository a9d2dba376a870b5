package com.nornera.android.location.private_;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Generated-style classes for proto/location/location_point.proto: one indoor position (x, y, floor
 * and precision), used by LocationRequest and LocationResult.
 */
public final class LocationPointProto {

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface LocationPointOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.LocationPoint}
     */
    public static final class LocationPoint extends GeneratedMessage implements LocationPointOrBuilder {
        // Use LocationPoint.newBuilder() to construct.
        private LocationPoint(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LocationPoint(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final LocationPoint defaultInstance;

        public static LocationPoint getDefaultInstance() {
            return defaultInstance;
        }

        public LocationPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LocationPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 13: {
                            bitField0_ |= 0x00000001;
                            x_ = input.readFloat();
                            break;
                        }
                        case 21: {
                            bitField0_ |= 0x00000002;
                            y_ = input.readFloat();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            floor_ = input.readInt32();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            precision_ = input.readDouble();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationPointProto.locationPointFieldAccessorTable.ensureFieldAccessorsInitialized(LocationPoint.class, LocationPoint.Builder.class);
        }

        public static Parser<LocationPoint> PARSER = new AbstractParser<LocationPoint>() {
            public LocationPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LocationPoint(input, extensionRegistry);
            }
        };

        @Override
        public Parser<LocationPoint> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private float x_;

        /** <code>optional float x = 1;</code> */
        public boolean hasX() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional float x = 1;</code> */
        public float getX() {
            return x_;
        }

        private float y_;

        /** <code>optional float y = 2;</code> */
        public boolean hasY() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /** <code>optional float y = 2;</code> */
        public float getY() {
            return y_;
        }

        private int floor_;

        /** <code>optional int32 floor = 3;</code> */
        public boolean hasFloor() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /** <code>optional int32 floor = 3;</code> */
        public int getFloor() {
            return floor_;
        }

        private double precision_;

        /** <code>optional double precision = 4;</code> */
        public boolean hasPrecision() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /** <code>optional double precision = 4;</code> */
        public double getPrecision() {
            return precision_;
        }

        private void initFields() {
            x_ = 0F;
            y_ = 0F;
            floor_ = 0;
            precision_ = 0D;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFloat(2, y_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, floor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, precision_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeFloatSize(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeFloatSize(2, y_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, floor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeDoubleSize(4, precision_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LocationPoint prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Protobuf type {@code messages.location.LocationPoint}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements LocationPointOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationPointProto.locationPointFieldAccessorTable.ensureFieldAccessorsInitialized(LocationPoint.class, LocationPoint.Builder.class);
            }

            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                x_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000001);
                y_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000002);
                floor_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                precision_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationPointProto.locationPointDescriptor;
            }

            public LocationPoint getDefaultInstanceForType() {
                return LocationPoint.getDefaultInstance();
            }

            public LocationPoint build() {
                LocationPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LocationPoint buildPartial() {
                LocationPoint result = new LocationPoint(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.x_ = x_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.y_ = y_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.floor_ = floor_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.precision_ = precision_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LocationPoint) {
                    return mergeFrom((LocationPoint) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(LocationPoint other) {
                if (other == LocationPoint.getDefaultInstance()) return this;
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
                }
                if (other.hasFloor()) {
                    setFloor(other.getFloor());
                }
                if (other.hasPrecision()) {
                    setPrecision(other.getPrecision());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LocationPoint parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LocationPoint) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private float x_ = 0F;

            /** <code>optional float x = 1;</code> */
            public Builder setX(float value) {
                bitField0_ |= 0x00000001;
                x_ = value;
                onChanged();
                return this;
            }

            private float y_ = 0F;

            /** <code>optional float y = 2;</code> */
            public Builder setY(float value) {
                bitField0_ |= 0x00000002;
                y_ = value;
                onChanged();
                return this;
            }

            private int floor_ = 0;

            /** <code>optional int32 floor = 3;</code> */
            public Builder setFloor(int value) {
                bitField0_ |= 0x00000004;
                floor_ = value;
                onChanged();
                return this;
            }

            private double precision_ = 0D;

            /** <code>optional double precision = 4;</code> */
            public Builder setPrecision(double value) {
                bitField0_ |= 0x00000008;
                precision_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new LocationPoint(true);
            defaultInstance.initFields();
        }
    }

    private static final Descriptors.Descriptor locationPointDescriptor;
    private static GeneratedMessage.FieldAccessorTable locationPointFieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\012#proto/location/location_point.proto\022\021messages.location\"" +
                "G\012\015LocationPoint\022\011\012\001x\030\001 \001(\002\022\011\012" +
                "\001y\030\002 \001(\002\022\015\012\005floor\030\003 \001(\005\022" +
                "\021\012\011precision\030\004 \001(\001"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{}, assigner);
        locationPointDescriptor = getDescriptor().getMessageTypes().get(0);
        locationPointFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(locationPointDescriptor,
                new String[]{"X", "Y", "Floor", "Precision"});
    }
}
