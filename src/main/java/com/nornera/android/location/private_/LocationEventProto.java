package com.nornera.android.location.private_;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated-style classes for proto/location/location_event.proto: Wi-Fi scans and their access
 * points, step info, connection changes and battery events. Enum numbers are the codes that
 * NetworkConnectionEvent, BatteryState and BatteryStatus keep.
 */
public final class LocationEventProto {

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface WifiScanOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.WifiScanProto}
     */
    public static final class WifiScan extends GeneratedMessage implements WifiScanOrBuilder {
        // Use WifiScan.newBuilder() to construct.
        private WifiScan(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private WifiScan(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final WifiScan defaultInstance;

        public static WifiScan getDefaultInstance() {
            return defaultInstance;
        }

        public WifiScan getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private WifiScan(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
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
                        case 8: {
                            bitField0_ |= 0x00000001;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                accessPoints_ = new ArrayList<AccessPoint>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            accessPoints_.add(input.readMessage(AccessPoint.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    accessPoints_ = Collections.unmodifiableList(accessPoints_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationEventProto.wifiScanFieldAccessorTable.ensureFieldAccessorsInitialized(WifiScan.class, WifiScan.Builder.class);
        }

        public static Parser<WifiScan> PARSER = new AbstractParser<WifiScan>() {
            public WifiScan parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new WifiScan(input, extensionRegistry);
            }
        };

        @Override
        public Parser<WifiScan> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private long timestamp_;

        /** <code>optional int64 timestamp = 1;</code> */
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional int64 timestamp = 1;</code> */
        public long getTimestamp() {
            return timestamp_;
        }

        private List<AccessPoint> accessPoints_;

        /** <code>repeated messages.location.AccessPoint access_points = 2;</code> */
        public List<AccessPoint> getAccessPointsList() {
            return accessPoints_;
        }

        private void initFields() {
            timestamp_ = 0L;
            accessPoints_ = Collections.emptyList();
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
                output.writeInt64(1, timestamp_);
            }
            for (int i = 0; i < accessPoints_.size(); i++) {
                output.writeMessage(2, accessPoints_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, timestamp_);
            }
            for (int i = 0; i < accessPoints_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, accessPoints_.get(i));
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

        public static Builder newBuilder(WifiScan prototype) {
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
         * Protobuf type {@code messages.location.WifiScanProto}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WifiScanOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationEventProto.wifiScanFieldAccessorTable.ensureFieldAccessorsInitialized(WifiScan.class, WifiScan.Builder.class);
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
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                accessPoints_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationEventProto.wifiScanDescriptor;
            }

            public WifiScan getDefaultInstanceForType() {
                return WifiScan.getDefaultInstance();
            }

            public WifiScan build() {
                WifiScan result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public WifiScan buildPartial() {
                WifiScan result = new WifiScan(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp_ = timestamp_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    accessPoints_ = Collections.unmodifiableList(accessPoints_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.accessPoints_ = accessPoints_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof WifiScan) {
                    return mergeFrom((WifiScan) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(WifiScan other) {
                if (other == WifiScan.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (!other.accessPoints_.isEmpty()) {
                    if (accessPoints_.isEmpty()) {
                        accessPoints_ = other.accessPoints_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureAccessPointsIsMutable();
                        accessPoints_.addAll(other.accessPoints_);
                    }
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                WifiScan parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WifiScan) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long timestamp_ = 0L;

            /** <code>optional int64 timestamp = 1;</code> */
            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000001;
                timestamp_ = value;
                onChanged();
                return this;
            }

            private List<AccessPoint> accessPoints_ = Collections.emptyList();

            private void ensureAccessPointsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    accessPoints_ = new ArrayList<AccessPoint>(accessPoints_);
                    bitField0_ |= 0x00000002;
                }
            }

            /** <code>repeated messages.location.AccessPoint access_points = 2;</code> */
            public Builder addAllAccessPoints(Iterable<? extends AccessPoint> values) {
                ensureAccessPointsIsMutable();
                AbstractMessageLite.Builder.addAll(values, accessPoints_);
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new WifiScan(true);
            defaultInstance.initFields();
        }
    }

    public interface StepInfoOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.StepInfoProto}
     */
    public static final class StepInfo extends GeneratedMessage implements StepInfoOrBuilder {
        // Use StepInfo.newBuilder() to construct.
        private StepInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private StepInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final StepInfo defaultInstance;

        public static StepInfo getDefaultInstance() {
            return defaultInstance;
        }

        public StepInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private StepInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            return LocationEventProto.stepInfoFieldAccessorTable.ensureFieldAccessorsInitialized(StepInfo.class, StepInfo.Builder.class);
        }

        public static Parser<StepInfo> PARSER = new AbstractParser<StepInfo>() {
            public StepInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StepInfo(input, extensionRegistry);
            }
        };

        @Override
        public Parser<StepInfo> getParserForType() {
            return PARSER;
        }

        private void initFields() {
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
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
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

        public static Builder newBuilder(StepInfo prototype) {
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
         * Protobuf type {@code messages.location.StepInfoProto}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements StepInfoOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationEventProto.stepInfoFieldAccessorTable.ensureFieldAccessorsInitialized(StepInfo.class, StepInfo.Builder.class);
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
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationEventProto.stepInfoDescriptor;
            }

            public StepInfo getDefaultInstanceForType() {
                return StepInfo.getDefaultInstance();
            }

            public StepInfo build() {
                StepInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StepInfo buildPartial() {
                StepInfo result = new StepInfo(this);
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StepInfo) {
                    return mergeFrom((StepInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(StepInfo other) {
                if (other == StepInfo.getDefaultInstance()) return this;
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StepInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StepInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            defaultInstance = new StepInfo(true);
            defaultInstance.initFields();
        }
    }

    public interface AccessPointOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.AccessPoint}
     */
    public static final class AccessPoint extends GeneratedMessage implements AccessPointOrBuilder {
        // Use AccessPoint.newBuilder() to construct.
        private AccessPoint(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private AccessPoint(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final AccessPoint defaultInstance;

        public static AccessPoint getDefaultInstance() {
            return defaultInstance;
        }

        public AccessPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AccessPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        case 8: {
                            bitField0_ |= 0x00000001;
                            mac_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            level_ = input.readInt32();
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
            return LocationEventProto.accessPointFieldAccessorTable.ensureFieldAccessorsInitialized(AccessPoint.class, AccessPoint.Builder.class);
        }

        public static Parser<AccessPoint> PARSER = new AbstractParser<AccessPoint>() {
            public AccessPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AccessPoint(input, extensionRegistry);
            }
        };

        @Override
        public Parser<AccessPoint> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private long mac_;

        /** <code>optional int64 mac = 1;</code> */
        public boolean hasMac() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional int64 mac = 1;</code> */
        public long getMac() {
            return mac_;
        }

        private int level_;

        /** <code>optional int32 level = 2;</code> */
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /** <code>optional int32 level = 2;</code> */
        public int getLevel() {
            return level_;
        }

        private void initFields() {
            mac_ = 0L;
            level_ = 0;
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
                output.writeInt64(1, mac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, level_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, mac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, level_);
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

        public static Builder newBuilder(AccessPoint prototype) {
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
         * Protobuf type {@code messages.location.AccessPoint}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AccessPointOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationEventProto.accessPointFieldAccessorTable.ensureFieldAccessorsInitialized(AccessPoint.class, AccessPoint.Builder.class);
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
                mac_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationEventProto.accessPointDescriptor;
            }

            public AccessPoint getDefaultInstanceForType() {
                return AccessPoint.getDefaultInstance();
            }

            public AccessPoint build() {
                AccessPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public AccessPoint buildPartial() {
                AccessPoint result = new AccessPoint(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mac_ = mac_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.level_ = level_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AccessPoint) {
                    return mergeFrom((AccessPoint) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AccessPoint other) {
                if (other == AccessPoint.getDefaultInstance()) return this;
                if (other.hasMac()) {
                    setMac(other.getMac());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AccessPoint parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AccessPoint) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long mac_ = 0L;

            /** <code>optional int64 mac = 1;</code> */
            public Builder setMac(long value) {
                bitField0_ |= 0x00000001;
                mac_ = value;
                onChanged();
                return this;
            }

            private int level_ = 0;

            /** <code>optional int32 level = 2;</code> */
            public Builder setLevel(int value) {
                bitField0_ |= 0x00000002;
                level_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new AccessPoint(true);
            defaultInstance.initFields();
        }
    }

    public interface ConnectionChangeOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.ConnectionChange}
     */
    public static final class ConnectionChange extends GeneratedMessage implements ConnectionChangeOrBuilder {
        // Use ConnectionChange.newBuilder() to construct.
        private ConnectionChange(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ConnectionChange(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final ConnectionChange defaultInstance;

        public static ConnectionChange getDefaultInstance() {
            return defaultInstance;
        }

        public ConnectionChange getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConnectionChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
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
                        case 8: {
                            int rawValue = input.readEnum();
                            ConnectionType value = ConnectionType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                connectionType_ = value;
                            }
                            break;
                        }
                        case 16: {
                            int rawValue = input.readEnum();
                            ConnectionState value = ConnectionState.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 0x00000002;
                                connectionState_ = value;
                            }
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            identifier_ = input.readString();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            subtype_ = input.readString();
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                networkOperators_ = new ArrayList<String>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            networkOperators_.add(input.readString());
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    networkOperators_ = Collections.unmodifiableList(networkOperators_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationEventProto.connectionChangeFieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionChange.class, ConnectionChange.Builder.class);
        }

        public static Parser<ConnectionChange> PARSER = new AbstractParser<ConnectionChange>() {
            public ConnectionChange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConnectionChange(input, extensionRegistry);
            }
        };

        @Override
        public Parser<ConnectionChange> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private ConnectionType connectionType_;

        /** <code>optional messages.location.ConnectionType connection_type = 1;</code> */
        public boolean hasConnectionType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional messages.location.ConnectionType connection_type = 1;</code> */
        public ConnectionType getConnectionType() {
            return connectionType_;
        }

        private ConnectionState connectionState_;

        /** <code>optional messages.location.ConnectionState connection_state = 2;</code> */
        public boolean hasConnectionState() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /** <code>optional messages.location.ConnectionState connection_state = 2;</code> */
        public ConnectionState getConnectionState() {
            return connectionState_;
        }

        private String identifier_;

        /** <code>optional string identifier = 3;</code> */
        public boolean hasIdentifier() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /** <code>optional string identifier = 3;</code> */
        public String getIdentifier() {
            return identifier_;
        }

        private String subtype_;

        /** <code>optional string subtype = 4;</code> */
        public boolean hasSubtype() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /** <code>optional string subtype = 4;</code> */
        public String getSubtype() {
            return subtype_;
        }

        private List<String> networkOperators_;

        /** <code>repeated string network_operators = 5;</code> */
        public List<String> getNetworkOperatorsList() {
            return networkOperators_;
        }

        private void initFields() {
            connectionType_ = ConnectionType.NO_CONNECTION;
            connectionState_ = ConnectionState.UNKNOWN;
            identifier_ = "";
            subtype_ = "";
            networkOperators_ = Collections.emptyList();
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
                output.writeEnum(1, connectionType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, connectionState_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, identifier_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, subtype_);
            }
            for (int i = 0; i < networkOperators_.size(); i++) {
                output.writeString(5, networkOperators_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeEnumSize(1, connectionType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeEnumSize(2, connectionState_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, identifier_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, subtype_);
            }
            for (int i = 0; i < networkOperators_.size(); i++) {
                size += CodedOutputStream.computeStringSize(5, networkOperators_.get(i));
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

        public static Builder newBuilder(ConnectionChange prototype) {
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
         * Protobuf type {@code messages.location.ConnectionChange}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ConnectionChangeOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationEventProto.connectionChangeFieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionChange.class, ConnectionChange.Builder.class);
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
                connectionType_ = ConnectionType.NO_CONNECTION;
                bitField0_ = (bitField0_ & ~0x00000001);
                connectionState_ = ConnectionState.UNKNOWN;
                bitField0_ = (bitField0_ & ~0x00000002);
                identifier_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                subtype_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                networkOperators_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationEventProto.connectionChangeDescriptor;
            }

            public ConnectionChange getDefaultInstanceForType() {
                return ConnectionChange.getDefaultInstance();
            }

            public ConnectionChange build() {
                ConnectionChange result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ConnectionChange buildPartial() {
                ConnectionChange result = new ConnectionChange(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.connectionType_ = connectionType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.connectionState_ = connectionState_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.identifier_ = identifier_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.subtype_ = subtype_;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    networkOperators_ = Collections.unmodifiableList(networkOperators_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.networkOperators_ = networkOperators_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionChange) {
                    return mergeFrom((ConnectionChange) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ConnectionChange other) {
                if (other == ConnectionChange.getDefaultInstance()) return this;
                if (other.hasConnectionType()) {
                    setConnectionType(other.getConnectionType());
                }
                if (other.hasConnectionState()) {
                    setConnectionState(other.getConnectionState());
                }
                if (other.hasIdentifier()) {
                    setIdentifier(other.getIdentifier());
                }
                if (other.hasSubtype()) {
                    setSubtype(other.getSubtype());
                }
                if (!other.networkOperators_.isEmpty()) {
                    if (networkOperators_.isEmpty()) {
                        networkOperators_ = other.networkOperators_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureNetworkOperatorsIsMutable();
                        networkOperators_.addAll(other.networkOperators_);
                    }
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ConnectionChange parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnectionChange) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private ConnectionType connectionType_ = ConnectionType.NO_CONNECTION;

            /** <code>optional messages.location.ConnectionType connection_type = 1;</code> */
            public Builder setConnectionType(ConnectionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                connectionType_ = value;
                onChanged();
                return this;
            }

            private ConnectionState connectionState_ = ConnectionState.UNKNOWN;

            /** <code>optional messages.location.ConnectionState connection_state = 2;</code> */
            public Builder setConnectionState(ConnectionState value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                connectionState_ = value;
                onChanged();
                return this;
            }

            private String identifier_ = "";

            /** <code>optional string identifier = 3;</code> */
            public Builder setIdentifier(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                identifier_ = value;
                onChanged();
                return this;
            }

            private String subtype_ = "";

            /** <code>optional string subtype = 4;</code> */
            public Builder setSubtype(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                subtype_ = value;
                onChanged();
                return this;
            }

            private List<String> networkOperators_ = Collections.emptyList();

            private void ensureNetworkOperatorsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    networkOperators_ = new ArrayList<String>(networkOperators_);
                    bitField0_ |= 0x00000010;
                }
            }

            /** <code>repeated string network_operators = 5;</code> */
            public Builder addAllNetworkOperators(Iterable<? extends String> values) {
                ensureNetworkOperatorsIsMutable();
                AbstractMessageLite.Builder.addAll(values, networkOperators_);
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new ConnectionChange(true);
            defaultInstance.initFields();
        }
    }

    public interface LocationEventOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.LocationEvent}
     */
    public static final class LocationEvent extends GeneratedMessage implements LocationEventOrBuilder {
        // Use LocationEvent.newBuilder() to construct.
        private LocationEvent(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LocationEvent(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final LocationEvent defaultInstance;

        public static LocationEvent getDefaultInstance() {
            return defaultInstance;
        }

        public LocationEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LocationEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        case 10: {
                            BatteryInfoProto.BatteryInfoProtoBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = batteryInfo_.toBuilder();
                            }
                            batteryInfo_ = input.readMessage(BatteryInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(batteryInfo_);
                                batteryInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            int rawValue = input.readEnum();
                            BatteryStateValue value = BatteryStateValue.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 0x00000002;
                                batteryState_ = value;
                            }
                            break;
                        }
                        case 24: {
                            int rawValue = input.readEnum();
                            PowerConnectionValue value = PowerConnectionValue.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                powerConnection_ = value;
                            }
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
            return LocationEventProto.locationEventFieldAccessorTable.ensureFieldAccessorsInitialized(LocationEvent.class, LocationEvent.LocationEventBuilder.class);
        }

        public static Parser<LocationEvent> PARSER = new AbstractParser<LocationEvent>() {
            public LocationEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LocationEvent(input, extensionRegistry);
            }
        };

        @Override
        public Parser<LocationEvent> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private BatteryInfoProto batteryInfo_;

        /** <code>optional messages.location.LocationEvent.BatteryInfoProto battery_info = 1;</code> */
        public boolean hasBatteryInfo() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional messages.location.LocationEvent.BatteryInfoProto battery_info = 1;</code> */
        public BatteryInfoProto getBatteryInfo() {
            return batteryInfo_;
        }

        private BatteryStateValue batteryState_;

        /** <code>optional messages.location.LocationEvent.BatteryStateValue battery_state = 2;</code> */
        public boolean hasBatteryState() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /** <code>optional messages.location.LocationEvent.BatteryStateValue battery_state = 2;</code> */
        public BatteryStateValue getBatteryState() {
            return batteryState_;
        }

        private PowerConnectionValue powerConnection_;

        /** <code>optional messages.location.LocationEvent.PowerConnectionValue power_connection = 3;</code> */
        public boolean hasPowerConnection() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /** <code>optional messages.location.LocationEvent.PowerConnectionValue power_connection = 3;</code> */
        public PowerConnectionValue getPowerConnection() {
            return powerConnection_;
        }

        private void initFields() {
            batteryInfo_ = BatteryInfoProto.getDefaultInstance();
            batteryState_ = BatteryStateValue.BATTERY_LOW;
            powerConnection_ = PowerConnectionValue.POWER_CONNECTED;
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
                output.writeMessage(1, batteryInfo_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, batteryState_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, powerConnection_.getNumber());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, batteryInfo_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeEnumSize(2, batteryState_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeEnumSize(3, powerConnection_.getNumber());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LocationEventBuilder newBuilder() {
            return LocationEventBuilder.create();
        }

        public LocationEventBuilder newBuilderForType() {
            return newBuilder();
        }

        public static LocationEventBuilder newBuilder(LocationEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public LocationEventBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected LocationEventBuilder newBuilderForType(BuilderParent parent) {
            return new LocationEventBuilder(parent);
        }

        /**
         * Protobuf type {@code messages.location.LocationEvent}
         */
        public static final class LocationEventBuilder extends GeneratedMessage.Builder<LocationEventBuilder> implements LocationEventOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationEventProto.locationEventFieldAccessorTable.ensureFieldAccessorsInitialized(LocationEvent.class, LocationEvent.LocationEventBuilder.class);
            }

            private LocationEventBuilder() {
            }

            private LocationEventBuilder(BuilderParent parent) {
                super(parent);
            }

            private static LocationEventBuilder create() {
                return new LocationEventBuilder();
            }

            public LocationEventBuilder clear() {
                super.clear();
                batteryInfo_ = BatteryInfoProto.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                batteryState_ = BatteryStateValue.BATTERY_LOW;
                bitField0_ = (bitField0_ & ~0x00000002);
                powerConnection_ = PowerConnectionValue.POWER_CONNECTED;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public LocationEventBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationEventProto.locationEventDescriptor;
            }

            public LocationEvent getDefaultInstanceForType() {
                return LocationEvent.getDefaultInstance();
            }

            public LocationEvent build() {
                LocationEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LocationEvent buildPartial() {
                LocationEvent result = new LocationEvent(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.batteryInfo_ = batteryInfo_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.batteryState_ = batteryState_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.powerConnection_ = powerConnection_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public LocationEventBuilder mergeFrom(Message other) {
                if (other instanceof LocationEvent) {
                    return mergeFrom((LocationEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public LocationEventBuilder mergeFrom(LocationEvent other) {
                if (other == LocationEvent.getDefaultInstance()) return this;
                if (other.hasBatteryInfo()) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) && batteryInfo_ != BatteryInfoProto.getDefaultInstance()) {
                        batteryInfo_ = BatteryInfoProto.newBuilder(batteryInfo_).mergeFrom(other.getBatteryInfo()).buildPartial();
                    } else {
                        batteryInfo_ = other.getBatteryInfo();
                    }
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasBatteryState()) {
                    setBatteryState(other.getBatteryState());
                }
                if (other.hasPowerConnection()) {
                    setPowerConnection(other.getPowerConnection());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public LocationEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LocationEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LocationEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private BatteryInfoProto batteryInfo_ = BatteryInfoProto.getDefaultInstance();

            /** <code>optional messages.location.LocationEvent.BatteryInfoProto battery_info = 1;</code> */
            public LocationEventBuilder setBatteryInfo(BatteryInfoProto value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                batteryInfo_ = value;
                onChanged();
                return this;
            }

            private BatteryStateValue batteryState_ = BatteryStateValue.BATTERY_LOW;

            /** <code>optional messages.location.LocationEvent.BatteryStateValue battery_state = 2;</code> */
            public LocationEventBuilder setBatteryState(BatteryStateValue value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                batteryState_ = value;
                onChanged();
                return this;
            }

            private PowerConnectionValue powerConnection_ = PowerConnectionValue.POWER_CONNECTED;

            /** <code>optional messages.location.LocationEvent.PowerConnectionValue power_connection = 3;</code> */
            public LocationEventBuilder setPowerConnection(PowerConnectionValue value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                powerConnection_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new LocationEvent(true);
            defaultInstance.initFields();
        }

        public interface BatteryInfoProtoOrBuilder extends MessageOrBuilder {
        }

        /**
         * Protobuf type {@code messages.location.LocationEvent.BatteryInfoProto}
         */
        public static final class BatteryInfoProto extends GeneratedMessage implements BatteryInfoProtoOrBuilder {
            // Use BatteryInfoProto.newBuilder() to construct.
            private BatteryInfoProto(GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private BatteryInfoProto(boolean noInit) {
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            private static final BatteryInfoProto defaultInstance;

            public static BatteryInfoProto getDefaultInstance() {
                return defaultInstance;
            }

            public BatteryInfoProto getDefaultInstanceForType() {
                return defaultInstance;
            }

            private final UnknownFieldSet unknownFields;

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private BatteryInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                                level_ = input.readFloat();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                temperature_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                int rawValue = input.readEnum();
                                BatteryHealthValue value = BatteryHealthValue.valueOf(rawValue);
                                if (value == null) {
                                    unknownFields.mergeVarintField(3, rawValue);
                                } else {
                                    bitField0_ |= 0x00000004;
                                    health_ = value;
                                }
                                break;
                            }
                            case 32: {
                                int rawValue = input.readEnum();
                                PluggedValue value = PluggedValue.valueOf(rawValue);
                                if (value == null) {
                                    unknownFields.mergeVarintField(4, rawValue);
                                } else {
                                    bitField0_ |= 0x00000008;
                                    plugged_ = value;
                                }
                                break;
                            }
                            case 40: {
                                int rawValue = input.readEnum();
                                BatteryStatusValue value = BatteryStatusValue.valueOf(rawValue);
                                if (value == null) {
                                    unknownFields.mergeVarintField(5, rawValue);
                                } else {
                                    bitField0_ |= 0x00000010;
                                    status_ = value;
                                }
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
                return LocationEventProto.batteryInfoProtoFieldAccessorTable.ensureFieldAccessorsInitialized(BatteryInfoProto.class, BatteryInfoProto.BatteryInfoProtoBuilder.class);
            }

            public static Parser<BatteryInfoProto> PARSER = new AbstractParser<BatteryInfoProto>() {
                public BatteryInfoProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new BatteryInfoProto(input, extensionRegistry);
                }
            };

            @Override
            public Parser<BatteryInfoProto> getParserForType() {
                return PARSER;
            }

            private int bitField0_;

            private float level_;

            /** <code>optional float level = 1;</code> */
            public boolean hasLevel() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /** <code>optional float level = 1;</code> */
            public float getLevel() {
                return level_;
            }

            private int temperature_;

            /** <code>optional int32 temperature = 2;</code> */
            public boolean hasTemperature() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /** <code>optional int32 temperature = 2;</code> */
            public int getTemperature() {
                return temperature_;
            }

            private BatteryHealthValue health_;

            /** <code>optional messages.location.LocationEvent.BatteryHealthValue health = 3;</code> */
            public boolean hasHealth() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /** <code>optional messages.location.LocationEvent.BatteryHealthValue health = 3;</code> */
            public BatteryHealthValue getHealth() {
                return health_;
            }

            private PluggedValue plugged_;

            /** <code>optional messages.location.LocationEvent.PluggedValue plugged = 4;</code> */
            public boolean hasPlugged() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /** <code>optional messages.location.LocationEvent.PluggedValue plugged = 4;</code> */
            public PluggedValue getPlugged() {
                return plugged_;
            }

            private BatteryStatusValue status_;

            /** <code>optional messages.location.LocationEvent.BatteryStatusValue status = 5;</code> */
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /** <code>optional messages.location.LocationEvent.BatteryStatusValue status = 5;</code> */
            public BatteryStatusValue getStatus() {
                return status_;
            }

            private void initFields() {
                level_ = 0F;
                temperature_ = 0;
                health_ = BatteryHealthValue.BATTERY_HEALTH_COLD;
                plugged_ = PluggedValue.BATTERY_PLUGGED_AC;
                status_ = BatteryStatusValue.BATTERY_STATUS_CHARGING;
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
                    output.writeFloat(1, level_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeInt32(2, temperature_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeEnum(3, health_.getNumber());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeEnum(4, plugged_.getNumber());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeEnum(5, status_.getNumber());
                }
                getUnknownFields().writeTo(output);
            }

            private int memoizedSerializedSize = -1;

            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeFloatSize(1, level_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeInt32Size(2, temperature_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeEnumSize(3, health_.getNumber());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream.computeEnumSize(4, plugged_.getNumber());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeEnumSize(5, status_.getNumber());
                }
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static BatteryInfoProtoBuilder newBuilder() {
                return BatteryInfoProtoBuilder.create();
            }

            public BatteryInfoProtoBuilder newBuilderForType() {
                return newBuilder();
            }

            public static BatteryInfoProtoBuilder newBuilder(BatteryInfoProto prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public BatteryInfoProtoBuilder toBuilder() {
                return newBuilder(this);
            }

            @Override
            protected BatteryInfoProtoBuilder newBuilderForType(BuilderParent parent) {
                return new BatteryInfoProtoBuilder(parent);
            }

            /**
             * Protobuf type {@code messages.location.LocationEvent.BatteryInfoProto}
             */
            public static final class BatteryInfoProtoBuilder extends GeneratedMessage.Builder<BatteryInfoProtoBuilder> implements BatteryInfoProtoOrBuilder {
                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return LocationEventProto.batteryInfoProtoFieldAccessorTable.ensureFieldAccessorsInitialized(BatteryInfoProto.class, BatteryInfoProto.BatteryInfoProtoBuilder.class);
                }

                private BatteryInfoProtoBuilder() {
                }

                private BatteryInfoProtoBuilder(BuilderParent parent) {
                    super(parent);
                }

                private static BatteryInfoProtoBuilder create() {
                    return new BatteryInfoProtoBuilder();
                }

                public BatteryInfoProtoBuilder clear() {
                    super.clear();
                    level_ = 0F;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    temperature_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    health_ = BatteryHealthValue.BATTERY_HEALTH_COLD;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    plugged_ = PluggedValue.BATTERY_PLUGGED_AC;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    status_ = BatteryStatusValue.BATTERY_STATUS_CHARGING;
                    bitField0_ = (bitField0_ & ~0x00000010);
                    return this;
                }

                public BatteryInfoProtoBuilder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return LocationEventProto.batteryInfoProtoDescriptor;
                }

                public BatteryInfoProto getDefaultInstanceForType() {
                    return BatteryInfoProto.getDefaultInstance();
                }

                public BatteryInfoProto build() {
                    BatteryInfoProto result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                public BatteryInfoProto buildPartial() {
                    BatteryInfoProto result = new BatteryInfoProto(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.level_ = level_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.temperature_ = temperature_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.health_ = health_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.plugged_ = plugged_;
                    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                        to_bitField0_ |= 0x00000010;
                    }
                    result.status_ = status_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public BatteryInfoProtoBuilder mergeFrom(Message other) {
                    if (other instanceof BatteryInfoProto) {
                        return mergeFrom((BatteryInfoProto) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public BatteryInfoProtoBuilder mergeFrom(BatteryInfoProto other) {
                    if (other == BatteryInfoProto.getDefaultInstance()) return this;
                    if (other.hasLevel()) {
                        setLevel(other.getLevel());
                    }
                    if (other.hasTemperature()) {
                        setTemperature(other.getTemperature());
                    }
                    if (other.hasHealth()) {
                        setHealth(other.getHealth());
                    }
                    if (other.hasPlugged()) {
                        setPlugged(other.getPlugged());
                    }
                    if (other.hasStatus()) {
                        setStatus(other.getStatus());
                    }
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public BatteryInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    BatteryInfoProto parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (BatteryInfoProto) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                private int bitField0_;

                private float level_ = 0F;

                /** <code>optional float level = 1;</code> */
                public BatteryInfoProtoBuilder setLevel(float value) {
                    bitField0_ |= 0x00000001;
                    level_ = value;
                    onChanged();
                    return this;
                }

                private int temperature_ = 0;

                /** <code>optional int32 temperature = 2;</code> */
                public BatteryInfoProtoBuilder setTemperature(int value) {
                    bitField0_ |= 0x00000002;
                    temperature_ = value;
                    onChanged();
                    return this;
                }

                private BatteryHealthValue health_ = BatteryHealthValue.BATTERY_HEALTH_COLD;

                /** <code>optional messages.location.LocationEvent.BatteryHealthValue health = 3;</code> */
                public BatteryInfoProtoBuilder setHealth(BatteryHealthValue value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    health_ = value;
                    onChanged();
                    return this;
                }

                private PluggedValue plugged_ = PluggedValue.BATTERY_PLUGGED_AC;

                /** <code>optional messages.location.LocationEvent.PluggedValue plugged = 4;</code> */
                public BatteryInfoProtoBuilder setPlugged(PluggedValue value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    plugged_ = value;
                    onChanged();
                    return this;
                }

                private BatteryStatusValue status_ = BatteryStatusValue.BATTERY_STATUS_CHARGING;

                /** <code>optional messages.location.LocationEvent.BatteryStatusValue status = 5;</code> */
                public BatteryInfoProtoBuilder setStatus(BatteryStatusValue value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000010;
                    status_ = value;
                    onChanged();
                    return this;
                }
            }

            static {
                defaultInstance = new BatteryInfoProto(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Protobuf enum {@code messages.location.LocationEvent.BatteryHealthValue}
         */
        public enum BatteryHealthValue implements ProtocolMessageEnum {
            BATTERY_HEALTH_COLD(0, 1),
            BATTERY_HEALTH_DEAD(1, 2),
            BATTERY_HEALTH_GOOD(2, 3),
            BATTERY_HEALTH_OVERHEAT(3, 4),
            BATTERY_HEALTH_OVER_VOLTAGE(4, 5),
            BATTERY_HEALTH_UNKNOWN(5, 6),
            BATTERY_HEALTH_UNSPECIFIED_FAILURE(6, 7);

            public final int getNumber() {
                return value;
            }

            public static BatteryHealthValue valueOf(int value) {
                switch (value) {
                    case 1: return BATTERY_HEALTH_COLD;
                    case 2: return BATTERY_HEALTH_DEAD;
                    case 3: return BATTERY_HEALTH_GOOD;
                    case 4: return BATTERY_HEALTH_OVERHEAT;
                    case 5: return BATTERY_HEALTH_OVER_VOLTAGE;
                    case 6: return BATTERY_HEALTH_UNKNOWN;
                    case 7: return BATTERY_HEALTH_UNSPECIFIED_FAILURE;
                    default: return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Descriptors.EnumDescriptor getDescriptor() {
                return LocationEventProto.locationEventDescriptor.getEnumTypes().get(0);
            }

            private final int index;
            private final int value;

            private BatteryHealthValue(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Protobuf enum {@code messages.location.LocationEvent.PluggedValue}
         */
        public enum PluggedValue implements ProtocolMessageEnum {
            BATTERY_PLUGGED_AC(0, 8),
            BATTERY_PLUGGED_USB(1, 9),
            BATTERY_PLUGGED_WIRELESS(2, 10);

            public final int getNumber() {
                return value;
            }

            public static PluggedValue valueOf(int value) {
                switch (value) {
                    case 8: return BATTERY_PLUGGED_AC;
                    case 9: return BATTERY_PLUGGED_USB;
                    case 10: return BATTERY_PLUGGED_WIRELESS;
                    default: return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Descriptors.EnumDescriptor getDescriptor() {
                return LocationEventProto.locationEventDescriptor.getEnumTypes().get(1);
            }

            private final int index;
            private final int value;

            private PluggedValue(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Protobuf enum {@code messages.location.LocationEvent.BatteryStatusValue}
         */
        public enum BatteryStatusValue implements ProtocolMessageEnum {
            BATTERY_STATUS_CHARGING(0, 11),
            BATTERY_STATUS_DISCHARGING(1, 12),
            BATTERY_STATUS_FULL(2, 13),
            BATTERY_STATUS_NOT_CHARGING(3, 14),
            BATTERY_STATUS_UNKNOWN(4, 15);

            public final int getNumber() {
                return value;
            }

            public static BatteryStatusValue valueOf(int value) {
                switch (value) {
                    case 11: return BATTERY_STATUS_CHARGING;
                    case 12: return BATTERY_STATUS_DISCHARGING;
                    case 13: return BATTERY_STATUS_FULL;
                    case 14: return BATTERY_STATUS_NOT_CHARGING;
                    case 15: return BATTERY_STATUS_UNKNOWN;
                    default: return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Descriptors.EnumDescriptor getDescriptor() {
                return LocationEventProto.locationEventDescriptor.getEnumTypes().get(2);
            }

            private final int index;
            private final int value;

            private BatteryStatusValue(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Protobuf enum {@code messages.location.LocationEvent.BatteryStateValue}
         */
        public enum BatteryStateValue implements ProtocolMessageEnum {
            BATTERY_LOW(0, 1),
            BATTERY_OKAY(1, 2);

            public final int getNumber() {
                return value;
            }

            public static BatteryStateValue valueOf(int value) {
                switch (value) {
                    case 1: return BATTERY_LOW;
                    case 2: return BATTERY_OKAY;
                    default: return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Descriptors.EnumDescriptor getDescriptor() {
                return LocationEventProto.locationEventDescriptor.getEnumTypes().get(3);
            }

            private final int index;
            private final int value;

            private BatteryStateValue(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Protobuf enum {@code messages.location.LocationEvent.PowerConnectionValue}
         */
        public enum PowerConnectionValue implements ProtocolMessageEnum {
            POWER_CONNECTED(0, 3),
            POWER_DISCONNECTED(1, 4);

            public final int getNumber() {
                return value;
            }

            public static PowerConnectionValue valueOf(int value) {
                switch (value) {
                    case 3: return POWER_CONNECTED;
                    case 4: return POWER_DISCONNECTED;
                    default: return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Descriptors.EnumDescriptor getDescriptor() {
                return LocationEventProto.locationEventDescriptor.getEnumTypes().get(4);
            }

            private final int index;
            private final int value;

            private PowerConnectionValue(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }
    }

    /**
     * Protobuf enum {@code messages.location.ConnectionType}
     */
    public enum ConnectionType implements ProtocolMessageEnum {
        NO_CONNECTION(0, 1),
        WIFI(1, 2),
        MOBILE(2, 3),
        BLUETOOTH(3, 4);

        public final int getNumber() {
            return value;
        }

        public static ConnectionType valueOf(int value) {
            switch (value) {
                case 1: return NO_CONNECTION;
                case 2: return WIFI;
                case 3: return MOBILE;
                case 4: return BLUETOOTH;
                default: return null;
            }
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return LocationEventProto.getDescriptor().getEnumTypes().get(0);
        }

        private final int index;
        private final int value;

        private ConnectionType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code messages.location.ConnectionState}
     */
    public enum ConnectionState implements ProtocolMessageEnum {
        UNKNOWN(0, 5),
        CONNECTED(1, 6),
        DISCONNECTED(2, 7);

        public final int getNumber() {
            return value;
        }

        public static ConnectionState valueOf(int value) {
            switch (value) {
                case 5: return UNKNOWN;
                case 6: return CONNECTED;
                case 7: return DISCONNECTED;
                default: return null;
            }
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return LocationEventProto.getDescriptor().getEnumTypes().get(1);
        }

        private final int index;
        private final int value;

        private ConnectionState(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    private static final Descriptors.Descriptor wifiScanDescriptor;
    private static GeneratedMessage.FieldAccessorTable wifiScanFieldAccessorTable;
    private static final Descriptors.Descriptor stepInfoDescriptor;
    private static GeneratedMessage.FieldAccessorTable stepInfoFieldAccessorTable;
    private static final Descriptors.Descriptor accessPointDescriptor;
    private static GeneratedMessage.FieldAccessorTable accessPointFieldAccessorTable;
    private static final Descriptors.Descriptor connectionChangeDescriptor;
    private static GeneratedMessage.FieldAccessorTable connectionChangeFieldAccessorTable;
    private static final Descriptors.Descriptor locationEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable locationEventFieldAccessorTable;
    private static final Descriptors.Descriptor batteryInfoProtoDescriptor;
    private static GeneratedMessage.FieldAccessorTable batteryInfoProtoFieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\012#proto/location/location_event.proto\022\021messages.location\"" +
                "Y\012\015WifiScanProto\022\021\012\011timestamp\030\001 \001(\003\022" +
                "5\012\015access_points\030\002 \003(\0132\036.messages.location.Ac" +
                "cessPoint\"\017\012\015StepInfoProto\")\012\013AccessPoint\022\013" +
                "\012\003mac\030\001 \001(\003\022\015\012\005level\030\002 \001(\005" +
                "\"\314\001\012\020ConnectionChange\022:\012\017connection_type\030" +
                "\001 \001(\0162!.messages.location.ConnectionType\022<\012\020conn" +
                "ection_state\030\002 \001(\0162\".messages.location.ConnectionStat" +
                "e\022\022\012\012identifier\030\003 \001(\011\022\017\012\007subty" +
                "pe\030\004 \001(\011\022\031\012\021network_operators\030\005 \003" +
                "(\011\"\341\010\012\015LocationEvent\022G\012\014battery_info\030\001" +
                " \001(\01321.messages.location.LocationEvent.BatteryInfoProto\022I" +
                "\012\015battery_state\030\002 \001(\01622.messages.location.Locati" +
                "onEvent.BatteryStateValue\022O\012\020power_connection\030\003 \001" +
                "(\01625.messages.location.LocationEvent.PowerConnectionValue\032\200" +
                "\002\012\020BatteryInfoProto\022\015\012\005level\030\001 \001(\002" +
                "\022\023\012\013temperature\030\002 \001(\005\022C\012\006health\030" +
                "\003 \001(\01623.messages.location.LocationEvent.BatteryHealthValu" +
                "e\022>\012\007plugged\030\004 \001(\0162-.messages.location.Locati" +
                "onEvent.PluggedValue\022C\012\006status\030\005 \001(\01623.messag" +
                "es.location.LocationEvent.BatteryStatusValue\"\341\001\012\022Batt" +
                "eryHealthValue\022\027\012\023BATTERY_HEALTH_COLD\020\001\022\027\012" +
                "\023BATTERY_HEALTH_DEAD\020\002\022\027\012\023BATTERY_HEALTH_GOOD" +
                "\020\003\022\033\012\027BATTERY_HEALTH_OVERHEAT\020\004\022\037\012" +
                "\033BATTERY_HEALTH_OVER_VOLTAGE\020\005\022\032\012\026BATTERY_HEA" +
                "LTH_UNKNOWN\020\006\022&\012\"BATTERY_HEALTH_UNSPECIFIED_FAILURE\020" +
                "\007\"]\012\014PluggedValue\022\026\012\022BATTERY_PLUGGED_AC\020\010" +
                "\022\027\012\023BATTERY_PLUGGED_USB\020\011\022\034\012\030BATTERY" +
                "_PLUGGED_WIRELESS\020\012\"\247\001\012\022BatteryStatusValue\022\033" +
                "\012\027BATTERY_STATUS_CHARGING\020\013\022\036\012\032BATTERY_STA" +
                "TUS_DISCHARGING\020\014\022\027\012\023BATTERY_STATUS_FULL\020\015" +
                "\022\037\012\033BATTERY_STATUS_NOT_CHARGING\020\016\022\032\012\026" +
                "BATTERY_STATUS_UNKNOWN\020\017\"6\012\021BatteryStateValue\022\017" +
                "\012\013BATTERY_LOW\020\001\022\020\012\014BATTERY_OKAY\020\002\"C" +
                "\012\024PowerConnectionValue\022\023\012\017POWER_CONNECTED\020\003" +
                "\022\026\012\022POWER_DISCONNECTED\020\004*H\012\016ConnectionType" +
                "\022\021\012\015NO_CONNECTION\020\001\022\010\012\004WIFI\020\002\022" +
                "\012\012\006MOBILE\020\003\022\015\012\011BLUETOOTH\020\004*?\012\017" +
                "ConnectionState\022\013\012\007UNKNOWN\020\005\022\015\012\011CONN" +
                "ECTED\020\006\022\020\012\014DISCONNECTED\020\007"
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
        wifiScanDescriptor = getDescriptor().getMessageTypes().get(0);
        wifiScanFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(wifiScanDescriptor,
                new String[]{"Timestamp", "AccessPoints"});
        stepInfoDescriptor = getDescriptor().getMessageTypes().get(1);
        stepInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(stepInfoDescriptor,
                new String[]{});
        accessPointDescriptor = getDescriptor().getMessageTypes().get(2);
        accessPointFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(accessPointDescriptor,
                new String[]{"Mac", "Level"});
        connectionChangeDescriptor = getDescriptor().getMessageTypes().get(3);
        connectionChangeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(connectionChangeDescriptor,
                new String[]{"ConnectionType", "ConnectionState", "Identifier", "Subtype", "NetworkOperators"});
        locationEventDescriptor = getDescriptor().getMessageTypes().get(4);
        locationEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(locationEventDescriptor,
                new String[]{"BatteryInfo", "BatteryState", "PowerConnection"});
        batteryInfoProtoDescriptor = locationEventDescriptor.getNestedTypes().get(0);
        batteryInfoProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(batteryInfoProtoDescriptor,
                new String[]{"Level", "Temperature", "Health", "Plugged", "Status"});
    }
}
