package com.nornera.android.location.private_;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.nornera.android.location.private_.ApMeasureProto.ApMeasure;
import com.nornera.android.location.private_.ApMeasureProto.ApMeasureOrBuilder;
import com.nornera.android.location.private_.LocationEventProto.StepInfo;
import com.nornera.android.location.private_.LocationEventProto.StepInfoOrBuilder;
import com.nornera.android.location.private_.LocationEventProto.WifiScan;
import com.nornera.android.location.private_.LocationEventProto.WifiScanOrBuilder;
import com.nornera.android.location.private_.LocationPointProto.LocationPoint;
import com.nornera.android.location.private_.LocationPointProto.LocationPointOrBuilder;
import com.nornera.android.location.private_.UserDataProto.UserData;
import com.nornera.android.location.private_.UserDataProto.UserDataOrBuilder;
import com.nornera.android.location.private_.VectorProto.Vector;
import com.nornera.android.location.private_.VectorProto.VectorOrBuilder;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationRequestMessage
{
	private static final com.google.protobuf.Descriptors.Descriptor	locationRequestDescriptor;
	private static GeneratedMessage.FieldAccessorTable					locationRequestFieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor	magScanDescriptor;
	private static GeneratedMessage.FieldAccessorTable					magScanFieldAccessorTable;

	public static enum LocationPermission implements ProtocolMessageEnum
	{
		NONE(0, 0), COARSE(1, 1), FINE(2, 2);

		private final int							index;
		private final int							number;

		private static Internal.EnumLiteMap<LocationPermission>	internalValueMap	= new Internal.EnumLiteMap<LocationPermission>() {
																						public LocationPermission findValueByNumber(int number) {
																							return LocationPermission.valueOf(number);
																						}
																					};

		private static final LocationPermission[]	VALUES	= values();

		public static LocationPermission valueOf(int value)
		{
			switch (value)
			{
				case 0:
					return NONE;
				case 1:
					return COARSE;
				case 2:
					return FINE;
				default:
					return null;
			}
		}

		@Override
		public final int getNumber()
		{
			return number;
		}

		@Override
		public final Descriptors.EnumValueDescriptor getValueDescriptor()
		{
			return getDescriptor().getValues().get(index);
		}

		@Override
		public final Descriptors.EnumDescriptor getDescriptorForType()
		{
			return getDescriptor();
		}

		public static final Descriptors.EnumDescriptor getDescriptor()
		{
			return LocationRequestMessage.getDescriptor().getEnumTypes().get(0);
		}

		private LocationPermission(int index, int value)
		{
			this.index = index;
			this.number = value;
		}
	}

	public static final class MagScan extends GeneratedMessage implements MagScanOrBuilder
	{
		public static Parser<MagScan>	PARSER										= new AbstractParser<MagScan>() {
																						public MagScan parsePartialFrom(CodedInputStream input,
																								ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
																						{
																							return new MagScan(input, extensionRegistry);
																						}
																					};

		private static final LocationRequestMessage.MagScan	defaultInstance	= new LocationRequestMessage.MagScan(true);

		static
		{
			defaultInstance.initFields();
		}

		private final UnknownFieldSet	unknownFields;

		private MagScan(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private MagScan(boolean noInit)
		{
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static MagScan getDefaultInstance()
		{
			return defaultInstance;
		}

		@Override
		public MagScan getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		@Override
		public final UnknownFieldSet getUnknownFields()
		{
			return this.unknownFields;
		}

		private MagScan(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			initFields();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
			boolean done = false;
			try
			{
				while (!done)
				{
					int tag = input.readTag();
					switch (tag)
					{
						case 0:
							done = true;
							break;
						default:
							{
								if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
								{
									done = true;
								}
								break;
							}
						case 10:
							{
								Vector.Builder subBuilder = null;
								if (((bitField0_ & 0x00000001) == 0x00000001))
								{
									subBuilder = magnetometer_.toBuilder();
								}
								magnetometer_ = input.readMessage(Vector.PARSER, extensionRegistry);
								if (subBuilder != null)
								{
									subBuilder.mergeFrom(magnetometer_);
									magnetometer_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00000001;
								break;
							}
						case 16:
							{
								bitField0_ |= 0x00000002;
								timestamp_ = input.readInt64();
								break;
							}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage(this);
			}
			catch (java.io.IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally
			{
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
		{
			return magScanFieldAccessorTable.ensureFieldAccessorsInitialized(MagScan.class, Builder.class);
		}

		@Override
		public Parser<MagScan> getParserForType()
		{
			return PARSER;
		}

		private int						bitField0_;
		private Vector					magnetometer_;

		public boolean hasMagnetometer()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public Vector getMagnetometer()
		{
			return magnetometer_;
		}

		private long			timestamp_;

		public boolean hasTimestamp()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public long getTimestamp()
		{
			return timestamp_;
		}

		private void initFields()
		{
			magnetometer_ = Vector.getDefaultInstance();
			timestamp_ = 0L;
		}

		private byte	memoizedIsInitialized	= -1;

		@Override
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws java.io.IOException
		{
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeMessage(1, magnetometer_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				output.writeInt64(2, timestamp_);
			}
			getUnknownFields().writeTo(output);
		}

		private int	memoizedSerializedSize	= -1;

		@Override
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += CodedOutputStream.computeMessageSize(1, magnetometer_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += CodedOutputStream.computeInt64Size(2, timestamp_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(MagScan prototype)
		{
			return newBuilder().mergeFromMagScan(prototype);
		}

		@Override
		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements MagScanOrBuilder
		{
			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable()
			{
				return LocationRequestMessage.magScanFieldAccessorTable.ensureFieldAccessorsInitialized(MagScan.class, Builder.class);
			}

			private Builder()
			{
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent)
			{
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization()
			{
				if (GeneratedMessage.alwaysUseFieldBuilders)
				{
					getMagnetometerFieldBuilder();
				}
			}

			private static Builder create()
			{
				return new Builder();
			}

			@Override
			public Builder clear()
			{
				super.clear();
				if (magnetometerBuilder_ == null)
				{
					magnetometer_ = Vector.getDefaultInstance();
				}
				else
				{
					magnetometerBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				timestamp_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			@Override
			public Builder clone()
			{
				return create().mergeFromMagScan(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType()
			{
				return LocationRequestMessage.magScanDescriptor;
			}

			@Override
			public MagScan getDefaultInstanceForType()
			{
				return MagScan.getDefaultInstance();
			}

			@Override
			public MagScan build()
			{
				MagScan result = buildPartial();
				if (!result.isInitialized()) { throw newUninitializedMessageException(result); }
				return result;
			}

			@Override
			public MagScan buildPartial()
			{
				MagScan result = new MagScan(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001))
				{
					to_bitField0_ |= 0x00000001;
				}
				if (magnetometerBuilder_ == null)
				{
					result.magnetometer_ = magnetometer_;
				}
				else
				{
					result.magnetometer_ = magnetometerBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000002) == 0x00000002))
				{
					to_bitField0_ |= 0x00000002;
				}
				result.timestamp_ = timestamp_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other)
			{
				if (other instanceof MagScan)
				{ return mergeFromMagScan((MagScan) other); }
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFromMagScan(MagScan other)
			{
				if (other == MagScan.getDefaultInstance()) return this;
				if (other.hasMagnetometer())
				{
					mergeMagnetometer(other.getMagnetometer());
				}
				if (other.hasTimestamp())
				{
					setTimestamp(other.getTimestamp());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized()
			{
				return true;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
			{
				MagScan parsedMessage = null;
				try
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (MagScan) e.getUnfinishedMessage();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFromMagScan(parsedMessage);
					}
				}
				return this;
			}

			private int				bitField0_;
			private Vector			magnetometer_	= Vector.getDefaultInstance();
			private SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>
									magnetometerBuilder_;

			public Vector getMagnetometer()
			{
				if (magnetometerBuilder_ == null)
				{
					return magnetometer_;
				}
				else
				{
					return magnetometerBuilder_.getMessage();
				}
			}

			public Builder mergeMagnetometer(Vector value)
			{
				if (magnetometerBuilder_ == null)
				{
					if (((bitField0_ & 0x00000001) == 0x00000001)
							&& magnetometer_ != Vector.getDefaultInstance())
					{
						magnetometer_ = Vector.newBuilder(magnetometer_).mergeFrom(value).buildPartial();
					}
					else
					{
						magnetometer_ = value;
					}
					onChanged();
				}
				else
				{
					magnetometerBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			private SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>
					getMagnetometerFieldBuilder()
			{
				if (magnetometerBuilder_ == null)
				{
					magnetometerBuilder_ = new SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>(
							getMagnetometer(), getParentForChildren(), isClean());
					magnetometer_ = null;
				}
				return magnetometerBuilder_;
			}

			private long	timestamp_;

			public Builder setTimestamp(long value)
			{
				bitField0_ |= 0x00000002;
				timestamp_ = value;
				onChanged();
				return this;
			}
		}
	}

	public static interface MagScanOrBuilder extends MessageOrBuilder
	{
	}

	public static final class LocationRequest extends GeneratedMessage implements LocationRequestOrBuilder
	{
		public static Parser<LocationRequest>	PARSER										= new AbstractParser<LocationRequest>() {
																									public LocationRequest parsePartialFrom(CodedInputStream input,
																											ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
																									{
																										return new LocationRequest(
																												input, extensionRegistry);
																									}
																								};

		private static final LocationRequestMessage.LocationRequest	defaultInstance	= new LocationRequestMessage.LocationRequest(true);

		static
		{
			defaultInstance.initFields();
		}

		private final UnknownFieldSet	unknownFields;

		private LocationRequest(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private LocationRequest(boolean noInit)
		{
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static LocationRequest getDefaultInstance()
		{
			return defaultInstance;
		}

		@Override
		public LocationRequest getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		@Override
		public final UnknownFieldSet getUnknownFields()
		{
			return this.unknownFields;
		}

		private LocationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			initFields();
			int mutable_bitField0_ = 0;
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
			boolean done = false;
			try
			{
				while (!done)
				{
					int tag = input.readTag();
					switch (tag)
					{
						case 0:
							done = true;
							break;
						default:
							{
								if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
								{
									done = true;
								}
								break;
							}
						case 10:
							{
								bitField0_ |= 0x00100000;
								retailId_ = input.readBytes();
								break;
							}
						case 17:
							{
								bitField0_ |= 0x00000020;
								longitude_ = input.readDouble();
								break;
							}
						case 25:
							{
								bitField0_ |= 0x00000040;
								latitude_ = input.readDouble();
								break;
							}
						case 34:
							{
								if (!((mutable_bitField0_ & 0x01000000) == 0x01000000))
								{
									apMeasure_ = new ArrayList<ApMeasure>();
									mutable_bitField0_ |= 0x01000000;
								}
								apMeasure_.add(input.readMessage(ApMeasure.PARSER, extensionRegistry));
								break;
							}
						case 42:
							{
								UserData.UserDataBuilder subBuilder = null;
								if (((bitField0_ & 0x00000001) == 0x00000001))
								{
									subBuilder = userData_.toBuilder();
								}
								userData_ = input.readMessage(UserData.PARSER, extensionRegistry);
								if (subBuilder != null)
								{
									subBuilder.mergeFrom(userData_);
									userData_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00000001;
								break;
							}
						case 50:
							{
								LocationPoint.Builder subBuilder = null;
								if (((bitField0_ & 0x00400000) == 0x00400000))
								{
									subBuilder = localUserPosition_.toBuilder();
								}
								localUserPosition_ = input.readMessage(LocationPoint.PARSER, extensionRegistry);
								if (subBuilder != null)
								{
									subBuilder.mergeFrom(localUserPosition_);
									localUserPosition_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00400000;
								break;
							}
						case 58:
							{
								LocationPoint.Builder subBuilder = null;
								if (((bitField0_ & 0x00800000) == 0x00800000))
								{
									subBuilder = globalDeadreckoningPosition_.toBuilder();
								}
								globalDeadreckoningPosition_ = input.readMessage(LocationPoint.PARSER, extensionRegistry);
								if (subBuilder != null)
								{
									subBuilder.mergeFrom(globalDeadreckoningPosition_);
									globalDeadreckoningPosition_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00800000;
								break;
							}
						case 64:
							{
								bitField0_ |= 0x01000000;
								deadReckoningSessionToken_ = input.readInt64();
								break;
							}
						case 73:
							{
								bitField0_ |= 0x02000000;
								scanOrientation_ = input.readDouble();
								break;
							}
						case 80:
							{
								bitField0_ |= 0x00080000;
								indoorTimestamp_ = input.readInt64();
								break;
							}
						case 90:
							{
								bitField0_ |= 0x00000002;
								url_ = input.readBytes();
								break;
							}
						case 98:
							{
								Vector.Builder subBuilder = null;
								if (((bitField0_ & 0x04000000) == 0x04000000))
								{
									subBuilder = magnetometer_.toBuilder();
								}
								magnetometer_ = input.readMessage(Vector.PARSER, extensionRegistry);
								if (subBuilder != null)
								{
									subBuilder.mergeFrom(magnetometer_);
									magnetometer_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x04000000;
								break;
							}
						case 104:
							{
								bitField0_ |= 0x00000010;
								outdoorTimestamp_ = input.readInt64();
								break;
							}
						case 112:
							{
								bitField0_ |= 0x00200000;
								timestamp_ = input.readInt64();
								break;
							}
						case 122:
							{
								bitField0_ |= 0x08000000;
								state_ = input.readBytes();
								break;
							}
						case 130:
							{
								bitField0_ |= 0x10000000;
								city_ = input.readBytes();
								break;
							}
						case 138:
							{
								bitField0_ |= 0x20000000;
								neighbourhood_ = input.readBytes();
								break;
							}
						case 146:
							{
								bitField0_ |= 0x00000100;
								isoCountryAlpha3_ = input.readBytes();
								break;
							}
						case 153:
							{
								bitField0_ |= 0x00000080;
								gpsAccuracy_ = input.readDouble();
								break;
							}
						case 162:
							{
								bitField0_ |= 0x00000200;
								countryName_ = input.readBytes();
								break;
							}
						case 170:
							{
								bitField0_ |= 0x00000400;
								adminArea_ = input.readBytes();
								break;
							}
						case 178:
							{
								bitField0_ |= 0x00000800;
								subAdminArea_ = input.readBytes();
								break;
							}
						case 186:
							{
								bitField0_ |= 0x00001000;
								locality_ = input.readBytes();
								break;
							}
						case 194:
							{
								bitField0_ |= 0x00002000;
								subLocality_ = input.readBytes();
								break;
							}
						case 202:
							{
								bitField0_ |= 0x00004000;
								thoroughfare_ = input.readBytes();
								break;
							}
						case 210:
							{
								bitField0_ |= 0x00008000;
								subThoroughfare_ = input.readBytes();
								break;
							}
						case 218:
							{
								bitField0_ |= 0x00010000;
								postalCode_ = input.readBytes();
								break;
							}
						case 226:
							{
								bitField0_ |= 0x00020000;
								addressLocale_ = input.readBytes();
								break;
							}
						case 232:
							{
								int rawValue = input.readEnum();
								LocationPermission value = LocationPermission.valueOf(rawValue);
								if (value == null)
								{
									unknownFields.mergeVarintField(29, rawValue);
								}
								else
								{
									bitField0_ |= 0x00040000;
									locationPermission_ = value;
								}
								break;
							}
						case 242:
							{
								if (!((mutable_bitField0_ & 0x00000008) == 0x00000008))
								{
									magnetometers_ = new ArrayList<MagScan>();
									mutable_bitField0_ |= 0x00000008;
								}
								magnetometers_.add(input.readMessage(MagScan.PARSER, extensionRegistry));
								break;
							}
						case 250:
							{
								if (!((mutable_bitField0_ & 0x00000010) == 0x00000010))
								{
									steps_ = new ArrayList<StepInfo>();
									mutable_bitField0_ |= 0x00000010;
								}
								steps_.add(input.readMessage(StepInfo.PARSER, extensionRegistry));
								break;
							}
						case 258:
							{
								if (!((mutable_bitField0_ & 0x00000020) == 0x00000020))
								{
									particles_ = new ArrayList<LocationPoint>();
									mutable_bitField0_ |= 0x00000020;
								}
								particles_.add(input.readMessage(LocationPoint.PARSER, extensionRegistry));
								break;
							}
						case 264:
							{
								bitField0_ |= 0x00000004;
								particlesTimestamp_ = input.readInt64();
								break;
							}
						case 274:
							{
								if (!((mutable_bitField0_ & 0x00000004) == 0x00000004))
								{
									wifiScans_ = new ArrayList<WifiScan>();
									mutable_bitField0_ |= 0x00000004;
								}
								wifiScans_.add(input.readMessage(WifiScan.PARSER, extensionRegistry));
								break;
							}
						case 280:
							{
								bitField0_ |= 0x00000008;
								motionManagerActive_ = input.readBool();
								break;
							}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage(this);
			}
			catch (java.io.IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally
			{
				if (((mutable_bitField0_ & 0x01000000) == 0x01000000))
				{
					apMeasure_ = Collections.unmodifiableList(apMeasure_);
				}
				if (((mutable_bitField0_ & 0x00000008) == 0x00000008))
				{
					magnetometers_ = Collections.unmodifiableList(magnetometers_);
				}
				if (((mutable_bitField0_ & 0x00000010) == 0x00000010))
				{
					steps_ = Collections.unmodifiableList(steps_);
				}
				if (((mutable_bitField0_ & 0x00000020) == 0x00000020))
				{
					particles_ = Collections.unmodifiableList(particles_);
				}
				if (((mutable_bitField0_ & 0x00000004) == 0x00000004))
				{
					wifiScans_ = Collections.unmodifiableList(wifiScans_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
		{
			return locationRequestFieldAccessorTable.ensureFieldAccessorsInitialized(LocationRequest.class, Builder.class);
		}

		@Override
		public Parser<LocationRequest> getParserForType()
		{
			return PARSER;
		}

		private int						bitField0_;
		private UserData				userData_;

		public boolean hasUserData()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public UserData getUserData()
		{
			return userData_;
		}

		private Object			url_;

		public boolean hasUrl()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public ByteString getUrl()
		{
			Object ref = url_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				url_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private List<WifiScan>			wifiScans_;

		private List<MagScan>			magnetometers_;

		private List<StepInfo>	steps_;

		private List<LocationPoint>		particles_;

		private long			particlesTimestamp_;

		public boolean hasParticlesTimestamp()
		{
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public long getParticlesTimestamp()
		{
			return particlesTimestamp_;
		}

		private boolean			motionManagerActive_;

		public boolean hasMotionManagerActive()
		{
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public boolean getMotionManagerActive()
		{
			return motionManagerActive_;
		}

		private long			outdoorTimestamp_;

		public boolean hasOutdoorTimestamp()
		{
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public long getOutdoorTimestamp()
		{
			return outdoorTimestamp_;
		}

		private double			longitude_;

		public boolean hasLongitude()
		{
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public double getLongitude()
		{
			return longitude_;
		}

		private double			latitude_;

		public boolean hasLatitude()
		{
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public double getLatitude()
		{
			return latitude_;
		}

		private double			gpsAccuracy_;

		public boolean hasGpsAccuracy()
		{
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public double getGpsAccuracy()
		{
			return gpsAccuracy_;
		}

		private Object			isoCountryAlpha3_;

		public boolean hasIsoCountryAlpha3()
		{
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		public ByteString getIsoCountryAlpha3()
		{
			Object ref = isoCountryAlpha3_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				isoCountryAlpha3_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			countryName_;

		public boolean hasCountryName()
		{
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		public ByteString getCountryName()
		{
			Object ref = countryName_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				countryName_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			adminArea_;

		public boolean hasAdminArea()
		{
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		public ByteString getAdminArea()
		{
			Object ref = adminArea_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				adminArea_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			subAdminArea_;

		public boolean hasSubAdminArea()
		{
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		public ByteString getSubAdminArea()
		{
			Object ref = subAdminArea_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				subAdminArea_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			locality_;

		public boolean hasLocality()
		{
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		public ByteString getLocality()
		{
			Object ref = locality_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				locality_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			subLocality_;

		public boolean hasSubLocality()
		{
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		public ByteString getSubLocality()
		{
			Object ref = subLocality_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				subLocality_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			thoroughfare_;

		public boolean hasThoroughfare()
		{
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		public ByteString getThoroughfare()
		{
			Object ref = thoroughfare_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				thoroughfare_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			subThoroughfare_;

		public boolean hasSubThoroughfare()
		{
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		public ByteString getSubThoroughfare()
		{
			Object ref = subThoroughfare_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				subThoroughfare_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			postalCode_;

		public boolean hasPostalCode()
		{
			return ((bitField0_ & 0x00010000) == 0x00010000);
		}

		public ByteString getPostalCode()
		{
			Object ref = postalCode_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				postalCode_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			addressLocale_;

		public boolean hasAddressLocale()
		{
			return ((bitField0_ & 0x00020000) == 0x00020000);
		}

		public ByteString getAddressLocale()
		{
			Object ref = addressLocale_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				addressLocale_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private LocationPermission	locationPermission_;

		public boolean hasLocationPermission()
		{
			return ((bitField0_ & 0x00040000) == 0x00040000);
		}

		public LocationPermission getLocationPermission()
		{
			return locationPermission_;
		}

		private long			indoorTimestamp_;

		public boolean hasIndoorTimestamp()
		{
			return ((bitField0_ & 0x00080000) == 0x00080000);
		}

		public long getIndoorTimestamp()
		{
			return indoorTimestamp_;
		}

		private List<ApMeasure>			apMeasure_;

		private Object			retailId_;

		public boolean hasRetailId()
		{
			return ((bitField0_ & 0x00100000) == 0x00100000);
		}

		public ByteString getRetailId()
		{
			Object ref = retailId_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				retailId_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private long			timestamp_;

		public boolean hasTimestamp()
		{
			return ((bitField0_ & 0x00200000) == 0x00200000);
		}

		public long getTimestamp()
		{
			return timestamp_;
		}

		private LocationPoint			localUserPosition_;

		public boolean hasLocalUserPosition()
		{
			return ((bitField0_ & 0x00400000) == 0x00400000);
		}

		public LocationPoint getLocalUserPosition()
		{
			return localUserPosition_;
		}

		private LocationPoint			globalDeadreckoningPosition_;

		public boolean hasGlobalDeadreckoningPosition()
		{
			return ((bitField0_ & 0x00800000) == 0x00800000);
		}

		public LocationPoint getGlobalDeadreckoningPosition()
		{
			return globalDeadreckoningPosition_;
		}

		private long			deadReckoningSessionToken_;

		public boolean hasDeadReckoningSessionToken()
		{
			return ((bitField0_ & 0x01000000) == 0x01000000);
		}

		public long getDeadReckoningSessionToken()
		{
			return deadReckoningSessionToken_;
		}

		private double			scanOrientation_;

		public boolean hasScanOrientation()
		{
			return ((bitField0_ & 0x02000000) == 0x02000000);
		}

		public double getScanOrientation()
		{
			return scanOrientation_;
		}

		private Vector			magnetometer_;

		public boolean hasMagnetometer()
		{
			return ((bitField0_ & 0x04000000) == 0x04000000);
		}

		public Vector getMagnetometer()
		{
			return magnetometer_;
		}

		private Object			state_;

		public boolean hasState()
		{
			return ((bitField0_ & 0x08000000) == 0x08000000);
		}

		public ByteString getState()
		{
			Object ref = state_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				state_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			city_;

		public boolean hasCity()
		{
			return ((bitField0_ & 0x10000000) == 0x10000000);
		}

		public ByteString getCity()
		{
			Object ref = city_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				city_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private Object			neighbourhood_;

		public boolean hasNeighbourhood()
		{
			return ((bitField0_ & 0x20000000) == 0x20000000);
		}

		public ByteString getNeighbourhood()
		{
			Object ref = neighbourhood_;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				neighbourhood_ = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private void initFields()
		{
			userData_ = UserData.getDefaultInstance();
			url_ = "";
			wifiScans_ = Collections.emptyList();
			magnetometers_ = Collections.emptyList();
			steps_ = Collections.emptyList();
			particles_ = Collections.emptyList();
			particlesTimestamp_ = 0L;
			motionManagerActive_ = false;
			outdoorTimestamp_ = 0L;
			longitude_ = 0D;
			latitude_ = 0D;
			gpsAccuracy_ = 0D;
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
			locationPermission_ = LocationPermission.NONE;
			indoorTimestamp_ = 0L;
			apMeasure_ = Collections.emptyList();
			retailId_ = "";
			timestamp_ = 0L;
			localUserPosition_ = LocationPoint.getDefaultInstance();
			globalDeadreckoningPosition_ = LocationPoint.getDefaultInstance();
			deadReckoningSessionToken_ = 0L;
			scanOrientation_ = 0D;
			magnetometer_ = Vector.getDefaultInstance();
			state_ = "";
			city_ = "";
			neighbourhood_ = "";
		}

		private byte	memoizedIsInitialized	= -1;

		@Override
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws java.io.IOException
		{
			getSerializedSize();
			if (((bitField0_ & 0x00100000) == 0x00100000))
			{
				output.writeBytes(1, getRetailId());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020))
			{
				output.writeDouble(2, longitude_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040))
			{
				output.writeDouble(3, latitude_);
			}
			for (int i = 0; i < apMeasure_.size(); i++)
			{
				output.writeMessage(4, apMeasure_.get(i));
			}
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeMessage(5, userData_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000))
			{
				output.writeMessage(6, localUserPosition_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000))
			{
				output.writeMessage(7, globalDeadreckoningPosition_);
			}
			if (((bitField0_ & 0x01000000) == 0x01000000))
			{
				output.writeInt64(8, deadReckoningSessionToken_);
			}
			if (((bitField0_ & 0x02000000) == 0x02000000))
			{
				output.writeDouble(9, scanOrientation_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000))
			{
				output.writeInt64(10, indoorTimestamp_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				output.writeBytes(11, getUrl());
			}
			if (((bitField0_ & 0x04000000) == 0x04000000))
			{
				output.writeMessage(12, magnetometer_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010))
			{
				output.writeInt64(13, outdoorTimestamp_);
			}
			if (((bitField0_ & 0x00200000) == 0x00200000))
			{
				output.writeInt64(14, timestamp_);
			}
			if (((bitField0_ & 0x08000000) == 0x08000000))
			{
				output.writeBytes(15, getState());
			}
			if (((bitField0_ & 0x10000000) == 0x10000000))
			{
				output.writeBytes(16, getCity());
			}
			if (((bitField0_ & 0x20000000) == 0x20000000))
			{
				output.writeBytes(17, getNeighbourhood());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100))
			{
				output.writeBytes(18, getIsoCountryAlpha3());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080))
			{
				output.writeDouble(19, gpsAccuracy_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200))
			{
				output.writeBytes(20, getCountryName());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400))
			{
				output.writeBytes(21, getAdminArea());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800))
			{
				output.writeBytes(22, getSubAdminArea());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000))
			{
				output.writeBytes(23, getLocality());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000))
			{
				output.writeBytes(24, getSubLocality());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000))
			{
				output.writeBytes(25, getThoroughfare());
			}
			if (((bitField0_ & 0x00008000) == 0x00008000))
			{
				output.writeBytes(26, getSubThoroughfare());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000))
			{
				output.writeBytes(27, getPostalCode());
			}
			if (((bitField0_ & 0x00020000) == 0x00020000))
			{
				output.writeBytes(28, getAddressLocale());
			}
			if (((bitField0_ & 0x00040000) == 0x00040000))
			{
				output.writeEnum(29, locationPermission_.getNumber());
			}
			for (int i = 0; i < magnetometers_.size(); i++)
			{
				output.writeMessage(30, magnetometers_.get(i));
			}
			for (int i = 0; i < steps_.size(); i++)
			{
				output.writeMessage(31, steps_.get(i));
			}
			for (int i = 0; i < particles_.size(); i++)
			{
				output.writeMessage(32, particles_.get(i));
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				output.writeInt64(33, particlesTimestamp_);
			}
			for (int i = 0; i < wifiScans_.size(); i++)
			{
				output.writeMessage(34, wifiScans_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008))
			{
				output.writeBool(35, motionManagerActive_);
			}
			getUnknownFields().writeTo(output);
		}

		private int	memoizedSerializedSize	= -1;

		@Override
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00100000) == 0x00100000))
			{
				size += CodedOutputStream.computeBytesSize(1, getRetailId());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020))
			{
				size += CodedOutputStream.computeDoubleSize(2, longitude_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040))
			{
				size += CodedOutputStream.computeDoubleSize(3, latitude_);
			}
			for (int i = 0; i < apMeasure_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(4, apMeasure_.get(i));
			}
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += CodedOutputStream.computeMessageSize(5, userData_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000))
			{
				size += CodedOutputStream.computeMessageSize(6, localUserPosition_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000))
			{
				size += CodedOutputStream.computeMessageSize(7, globalDeadreckoningPosition_);
			}
			if (((bitField0_ & 0x01000000) == 0x01000000))
			{
				size += CodedOutputStream.computeInt64Size(8, deadReckoningSessionToken_);
			}
			if (((bitField0_ & 0x02000000) == 0x02000000))
			{
				size += CodedOutputStream.computeDoubleSize(9, scanOrientation_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000))
			{
				size += CodedOutputStream.computeInt64Size(10, indoorTimestamp_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += CodedOutputStream.computeBytesSize(11, getUrl());
			}
			if (((bitField0_ & 0x04000000) == 0x04000000))
			{
				size += CodedOutputStream.computeMessageSize(12, magnetometer_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010))
			{
				size += CodedOutputStream.computeInt64Size(13, outdoorTimestamp_);
			}
			if (((bitField0_ & 0x00200000) == 0x00200000))
			{
				size += CodedOutputStream.computeInt64Size(14, timestamp_);
			}
			if (((bitField0_ & 0x08000000) == 0x08000000))
			{
				size += CodedOutputStream.computeBytesSize(15, getState());
			}
			if (((bitField0_ & 0x10000000) == 0x10000000))
			{
				size += CodedOutputStream.computeBytesSize(16, getCity());
			}
			if (((bitField0_ & 0x20000000) == 0x20000000))
			{
				size += CodedOutputStream.computeBytesSize(17, getNeighbourhood());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100))
			{
				size += CodedOutputStream.computeBytesSize(18, getIsoCountryAlpha3());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080))
			{
				size += CodedOutputStream.computeDoubleSize(19, gpsAccuracy_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200))
			{
				size += CodedOutputStream.computeBytesSize(20, getCountryName());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400))
			{
				size += CodedOutputStream.computeBytesSize(21, getAdminArea());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800))
			{
				size += CodedOutputStream.computeBytesSize(22, getSubAdminArea());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000))
			{
				size += CodedOutputStream.computeBytesSize(23, getLocality());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000))
			{
				size += CodedOutputStream.computeBytesSize(24, getSubLocality());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000))
			{
				size += CodedOutputStream.computeBytesSize(25, getThoroughfare());
			}
			if (((bitField0_ & 0x00008000) == 0x00008000))
			{
				size += CodedOutputStream.computeBytesSize(26, getSubThoroughfare());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000))
			{
				size += CodedOutputStream.computeBytesSize(27, getPostalCode());
			}
			if (((bitField0_ & 0x00020000) == 0x00020000))
			{
				size += CodedOutputStream.computeBytesSize(28, getAddressLocale());
			}
			if (((bitField0_ & 0x00040000) == 0x00040000))
			{
				size += CodedOutputStream.computeEnumSize(29, locationPermission_.getNumber());
			}
			for (int i = 0; i < magnetometers_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(30, magnetometers_.get(i));
			}
			for (int i = 0; i < steps_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(31, steps_.get(i));
			}
			for (int i = 0; i < particles_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(32, particles_.get(i));
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				size += CodedOutputStream.computeInt64Size(33, particlesTimestamp_);
			}
			for (int i = 0; i < wifiScans_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(34, wifiScans_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008))
			{
				size += CodedOutputStream.computeBoolSize(35, motionManagerActive_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(LocationRequest prototype)
		{
			return newBuilder().mergeFromLocationRequest(prototype);
		}

		@Override
		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements LocationRequestOrBuilder
		{
			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable()
			{
				return LocationRequestMessage.locationRequestFieldAccessorTable.ensureFieldAccessorsInitialized(
						LocationRequest.class, Builder.class);
			}

			private Builder()
			{
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent)
			{
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization()
			{
				if (GeneratedMessage.alwaysUseFieldBuilders)
				{
					getUserDataFieldBuilder();
					getWifiScansFieldBuilder();
					getMagnetometersFieldBuilder();
					getStepsFieldBuilder();
					getParticlesFieldBuilder();
					getApMeasureFieldBuilder();
					getLocalUserPositionFieldBuilder();
					getGlobalDeadreckoningPositionFieldBuilder();
					getMagnetometerFieldBuilder();
				}
			}

			private static Builder create()
			{
				return new Builder();
			}

			@Override
			public Builder clear()
			{
				super.clear();
				if (userDataBuilder_ == null)
				{
					userData_ = UserData.getDefaultInstance();
				}
				else
				{
					userDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				url_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				if (wifiScansBuilder_ == null)
				{
					wifiScans_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
				}
				else
				{
					wifiScansBuilder_.clear();
				}
				if (magnetometersBuilder_ == null)
				{
					magnetometers_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000008);
				}
				else
				{
					magnetometersBuilder_.clear();
				}
				if (stepsBuilder_ == null)
				{
					steps_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000010);
				}
				else
				{
					stepsBuilder_.clear();
				}
				if (particlesBuilder_ == null)
				{
					particles_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000020);
				}
				else
				{
					particlesBuilder_.clear();
				}
				particlesTimestamp_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000040);
				motionManagerActive_ = false;
				bitField0_ = (bitField0_ & ~0x00000080);
				outdoorTimestamp_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000100);
				longitude_ = 0D;
				bitField0_ = (bitField0_ & ~0x00000200);
				latitude_ = 0D;
				bitField0_ = (bitField0_ & ~0x00000400);
				gpsAccuracy_ = 0D;
				bitField0_ = (bitField0_ & ~0x00000800);
				isoCountryAlpha3_ = "";
				bitField0_ = (bitField0_ & ~0x00001000);
				countryName_ = "";
				bitField0_ = (bitField0_ & ~0x00002000);
				adminArea_ = "";
				bitField0_ = (bitField0_ & ~0x00004000);
				subAdminArea_ = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				locality_ = "";
				bitField0_ = (bitField0_ & ~0x00010000);
				subLocality_ = "";
				bitField0_ = (bitField0_ & ~0x00020000);
				thoroughfare_ = "";
				bitField0_ = (bitField0_ & ~0x00040000);
				subThoroughfare_ = "";
				bitField0_ = (bitField0_ & ~0x00080000);
				postalCode_ = "";
				bitField0_ = (bitField0_ & ~0x00100000);
				addressLocale_ = "";
				bitField0_ = (bitField0_ & ~0x00200000);
				locationPermission_ = LocationPermission.NONE;
				bitField0_ = (bitField0_ & ~0x00400000);
				indoorTimestamp_ = 0L;
				bitField0_ = (bitField0_ & ~0x00800000);
				if (apMeasureBuilder_ == null)
				{
					apMeasure_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x01000000);
				}
				else
				{
					apMeasureBuilder_.clear();
				}
				retailId_ = "";
				bitField0_ = (bitField0_ & ~0x02000000);
				timestampMillis_ = 0L;
				bitField0_ = (bitField0_ & ~0x04000000);
				if (localUserPositionBuilder_ == null)
				{
					localUserPosition_ = LocationPoint.getDefaultInstance();
				}
				else
				{
					localUserPositionBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x08000000);
				if (globalDeadreckoningPositionBuilder_ == null)
				{
					globalDeadreckoningPosition_ = LocationPoint.getDefaultInstance();
				}
				else
				{
					globalDeadreckoningPositionBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x10000000);
				deadReckoningSessionToken_ = 0L;
				bitField0_ = (bitField0_ & ~0x20000000);
				scanOrientation_ = 0D;
				bitField0_ = (bitField0_ & ~0x40000000);
				if (magnetometerBuilder_ == null)
				{
					magnetometer_ = Vector.getDefaultInstance();
				}
				else
				{
					magnetometerBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x80000000);
				state_ = "";
				bitField1_ = (bitField1_ & ~0x00000001);
				city_ = "";
				bitField1_ = (bitField1_ & ~0x00000002);
				neighbourhood_ = "";
				bitField1_ = (bitField1_ & ~0x00000004);
				return this;
			}

			@Override
			public Builder clone()
			{
				return create().mergeFromLocationRequest(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType()
			{
				return LocationRequestMessage.locationRequestDescriptor;
			}

			@Override
			public LocationRequest getDefaultInstanceForType()
			{
				return LocationRequest.getDefaultInstance();
			}

			@Override
			public LocationRequest build()
			{
				LocationRequest result = buildPartial();
				if (!result.isInitialized()) { throw newUninitializedMessageException(result); }
				return result;
			}

			@Override
			public LocationRequest buildPartial()
			{
				LocationRequest result = new LocationRequest(this);
				int from_bitField0_ = bitField0_;
				int from_bitField1_ = bitField1_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001))
				{
					to_bitField0_ |= 0x00000001;
				}
				if (userDataBuilder_ == null)
				{
					result.userData_ = userData_;
				}
				else
				{
					result.userData_ = userDataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000002) == 0x00000002))
				{
					to_bitField0_ |= 0x00000002;
				}
				result.url_ = url_;
				if (wifiScansBuilder_ == null)
				{
					if (((bitField0_ & 0x00000004) == 0x00000004))
					{
						wifiScans_ = Collections.unmodifiableList(wifiScans_);
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					result.wifiScans_ = wifiScans_;
				}
				else
				{
					result.wifiScans_ = wifiScansBuilder_.build();
				}
				if (magnetometersBuilder_ == null)
				{
					if (((bitField0_ & 0x00000008) == 0x00000008))
					{
						magnetometers_ = Collections.unmodifiableList(magnetometers_);
						bitField0_ = (bitField0_ & ~0x00000008);
					}
					result.magnetometers_ = magnetometers_;
				}
				else
				{
					result.magnetometers_ = magnetometersBuilder_.build();
				}
				if (stepsBuilder_ == null)
				{
					if (((bitField0_ & 0x00000010) == 0x00000010))
					{
						steps_ = Collections.unmodifiableList(steps_);
						bitField0_ = (bitField0_ & ~0x00000010);
					}
					result.steps_ = steps_;
				}
				else
				{
					result.steps_ = stepsBuilder_.build();
				}
				if (particlesBuilder_ == null)
				{
					if (((bitField0_ & 0x00000020) == 0x00000020))
					{
						particles_ = Collections.unmodifiableList(particles_);
						bitField0_ = (bitField0_ & ~0x00000020);
					}
					result.particles_ = particles_;
				}
				else
				{
					result.particles_ = particlesBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000040) == 0x00000040))
				{
					to_bitField0_ |= 0x00000004;
				}
				result.particlesTimestamp_ = particlesTimestamp_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080))
				{
					to_bitField0_ |= 0x00000008;
				}
				result.motionManagerActive_ = motionManagerActive_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100))
				{
					to_bitField0_ |= 0x00000010;
				}
				result.outdoorTimestamp_ = outdoorTimestamp_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200))
				{
					to_bitField0_ |= 0x00000020;
				}
				result.longitude_ = longitude_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400))
				{
					to_bitField0_ |= 0x00000040;
				}
				result.latitude_ = latitude_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800))
				{
					to_bitField0_ |= 0x00000080;
				}
				result.gpsAccuracy_ = gpsAccuracy_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000))
				{
					to_bitField0_ |= 0x00000100;
				}
				result.isoCountryAlpha3_ = isoCountryAlpha3_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000))
				{
					to_bitField0_ |= 0x00000200;
				}
				result.countryName_ = countryName_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000))
				{
					to_bitField0_ |= 0x00000400;
				}
				result.adminArea_ = adminArea_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000))
				{
					to_bitField0_ |= 0x00000800;
				}
				result.subAdminArea_ = subAdminArea_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000))
				{
					to_bitField0_ |= 0x00001000;
				}
				result.locality_ = locality_;
				if (((from_bitField0_ & 0x00020000) == 0x00020000))
				{
					to_bitField0_ |= 0x00002000;
				}
				result.subLocality_ = subLocality_;
				if (((from_bitField0_ & 0x00040000) == 0x00040000))
				{
					to_bitField0_ |= 0x00004000;
				}
				result.thoroughfare_ = thoroughfare_;
				if (((from_bitField0_ & 0x00080000) == 0x00080000))
				{
					to_bitField0_ |= 0x00008000;
				}
				result.subThoroughfare_ = subThoroughfare_;
				if (((from_bitField0_ & 0x00100000) == 0x00100000))
				{
					to_bitField0_ |= 0x00010000;
				}
				result.postalCode_ = postalCode_;
				if (((from_bitField0_ & 0x00200000) == 0x00200000))
				{
					to_bitField0_ |= 0x00020000;
				}
				result.addressLocale_ = addressLocale_;
				if (((from_bitField0_ & 0x00400000) == 0x00400000))
				{
					to_bitField0_ |= 0x00040000;
				}
				result.locationPermission_ = locationPermission_;
				if (((from_bitField0_ & 0x00800000) == 0x00800000))
				{
					to_bitField0_ |= 0x00080000;
				}
				result.indoorTimestamp_ = indoorTimestamp_;
				if (apMeasureBuilder_ == null)
				{
					if (((bitField0_ & 0x01000000) == 0x01000000))
					{
						apMeasure_ = Collections.unmodifiableList(apMeasure_);
						bitField0_ = (bitField0_ & ~0x01000000);
					}
					result.apMeasure_ = apMeasure_;
				}
				else
				{
					result.apMeasure_ = apMeasureBuilder_.build();
				}
				if (((from_bitField0_ & 0x02000000) == 0x02000000))
				{
					to_bitField0_ |= 0x00100000;
				}
				result.retailId_ = retailId_;
				if (((from_bitField0_ & 0x04000000) == 0x04000000))
				{
					to_bitField0_ |= 0x00200000;
				}
				result.timestamp_ = timestampMillis_;
				if (((from_bitField0_ & 0x08000000) == 0x08000000))
				{
					to_bitField0_ |= 0x00400000;
				}
				if (localUserPositionBuilder_ == null)
				{
					result.localUserPosition_ = localUserPosition_;
				}
				else
				{
					result.localUserPosition_ = localUserPositionBuilder_.build();
				}
				if (((from_bitField0_ & 0x10000000) == 0x10000000))
				{
					to_bitField0_ |= 0x00800000;
				}
				if (globalDeadreckoningPositionBuilder_ == null)
				{
					result.globalDeadreckoningPosition_ = globalDeadreckoningPosition_;
				}
				else
				{
					result.globalDeadreckoningPosition_ = globalDeadreckoningPositionBuilder_.build();
				}
				if (((from_bitField0_ & 0x20000000) == 0x20000000))
				{
					to_bitField0_ |= 0x01000000;
				}
				result.deadReckoningSessionToken_ = deadReckoningSessionToken_;
				if (((from_bitField0_ & 0x40000000) == 0x40000000))
				{
					to_bitField0_ |= 0x02000000;
				}
				result.scanOrientation_ = scanOrientation_;
				if (((from_bitField0_ & 0x80000000) == 0x80000000))
				{
					to_bitField0_ |= 0x04000000;
				}
				if (magnetometerBuilder_ == null)
				{
					result.magnetometer_ = magnetometer_;
				}
				else
				{
					result.magnetometer_ = magnetometerBuilder_.build();
				}
				if (((from_bitField1_ & 0x00000001) == 0x00000001))
				{
					to_bitField0_ |= 0x08000000;
				}
				result.state_ = state_;
				if (((from_bitField1_ & 0x00000002) == 0x00000002))
				{
					to_bitField0_ |= 0x10000000;
				}
				result.city_ = city_;
				if (((from_bitField1_ & 0x00000004) == 0x00000004))
				{
					to_bitField0_ |= 0x20000000;
				}
				result.neighbourhood_ = neighbourhood_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other)
			{
				if (other instanceof LocationRequest)
				{ return mergeFromLocationRequest((LocationRequest) other); }
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFromLocationRequest(LocationRequest other)
			{
				if (other == LocationRequest.getDefaultInstance()) return this;
				if (other.hasUserData())
				{
					mergeUserData(other.getUserData());
				}
				if (other.hasUrl())
				{
					bitField0_ |= 0x00000002;
					url_ = other.url_;
					onChanged();
				}
				if (wifiScansBuilder_ == null)
				{
					if (!other.wifiScans_.isEmpty())
					{
						if (wifiScans_.isEmpty())
						{
							wifiScans_ = other.wifiScans_;
							bitField0_ = (bitField0_ & ~0x00000004);
						}
						else
						{
							ensureWifiScansIsMutable();
							wifiScans_.addAll(other.wifiScans_);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.wifiScans_.isEmpty())
					{
						if (wifiScansBuilder_.isEmpty())
						{
							wifiScansBuilder_.dispose();
							wifiScansBuilder_ = null;
							wifiScans_ = other.wifiScans_;
							bitField0_ = (bitField0_ & ~0x00000004);
							wifiScansBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getWifiScansFieldBuilder() : null;
						}
						else
						{
							wifiScansBuilder_.addAllMessages(other.wifiScans_);
						}
					}
				}
				if (magnetometersBuilder_ == null)
				{
					if (!other.magnetometers_.isEmpty())
					{
						if (magnetometers_.isEmpty())
						{
							magnetometers_ = other.magnetometers_;
							bitField0_ = (bitField0_ & ~0x00000008);
						}
						else
						{
							ensureMagnetometersIsMutable();
							magnetometers_.addAll(other.magnetometers_);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.magnetometers_.isEmpty())
					{
						if (magnetometersBuilder_.isEmpty())
						{
							magnetometersBuilder_.dispose();
							magnetometersBuilder_ = null;
							magnetometers_ = other.magnetometers_;
							bitField0_ = (bitField0_ & ~0x00000008);
							magnetometersBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getMagnetometersFieldBuilder() : null;
						}
						else
						{
							magnetometersBuilder_.addAllMessages(other.magnetometers_);
						}
					}
				}
				if (stepsBuilder_ == null)
				{
					if (!other.steps_.isEmpty())
					{
						if (steps_.isEmpty())
						{
							steps_ = other.steps_;
							bitField0_ = (bitField0_ & ~0x00000010);
						}
						else
						{
							ensureStepsIsMutable();
							steps_.addAll(other.steps_);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.steps_.isEmpty())
					{
						if (stepsBuilder_.isEmpty())
						{
							stepsBuilder_.dispose();
							stepsBuilder_ = null;
							steps_ = other.steps_;
							bitField0_ = (bitField0_ & ~0x00000010);
							stepsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getStepsFieldBuilder() : null;
						}
						else
						{
							stepsBuilder_.addAllMessages(other.steps_);
						}
					}
				}
				if (particlesBuilder_ == null)
				{
					if (!other.particles_.isEmpty())
					{
						if (particles_.isEmpty())
						{
							particles_ = other.particles_;
							bitField0_ = (bitField0_ & ~0x00000020);
						}
						else
						{
							ensureParticlesIsMutable();
							particles_.addAll(other.particles_);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.particles_.isEmpty())
					{
						if (particlesBuilder_.isEmpty())
						{
							particlesBuilder_.dispose();
							particlesBuilder_ = null;
							particles_ = other.particles_;
							bitField0_ = (bitField0_ & ~0x00000020);
							particlesBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getParticlesFieldBuilder() : null;
						}
						else
						{
							particlesBuilder_.addAllMessages(other.particles_);
						}
					}
				}
				if (other.hasParticlesTimestamp())
				{
					setParticlesTimestamp(other.getParticlesTimestamp());
				}
				if (other.hasMotionManagerActive())
				{
					setMotionManagerActive(other.getMotionManagerActive());
				}
				if (other.hasOutdoorTimestamp())
				{
					setOutdoorTimestamp(other.getOutdoorTimestamp());
				}
				if (other.hasLongitude())
				{
					setLongitude(other.getLongitude());
				}
				if (other.hasLatitude())
				{
					setLatitude(other.getLatitude());
				}
				if (other.hasGpsAccuracy())
				{
					setGpsAccuracy(other.getGpsAccuracy());
				}
				if (other.hasIsoCountryAlpha3())
				{
					bitField0_ |= 0x00001000;
					isoCountryAlpha3_ = other.isoCountryAlpha3_;
					onChanged();
				}
				if (other.hasCountryName())
				{
					bitField0_ |= 0x00002000;
					countryName_ = other.countryName_;
					onChanged();
				}
				if (other.hasAdminArea())
				{
					bitField0_ |= 0x00004000;
					adminArea_ = other.adminArea_;
					onChanged();
				}
				if (other.hasSubAdminArea())
				{
					bitField0_ |= 0x00008000;
					subAdminArea_ = other.subAdminArea_;
					onChanged();
				}
				if (other.hasLocality())
				{
					bitField0_ |= 0x00010000;
					locality_ = other.locality_;
					onChanged();
				}
				if (other.hasSubLocality())
				{
					bitField0_ |= 0x00020000;
					subLocality_ = other.subLocality_;
					onChanged();
				}
				if (other.hasThoroughfare())
				{
					bitField0_ |= 0x00040000;
					thoroughfare_ = other.thoroughfare_;
					onChanged();
				}
				if (other.hasSubThoroughfare())
				{
					bitField0_ |= 0x00080000;
					subThoroughfare_ = other.subThoroughfare_;
					onChanged();
				}
				if (other.hasPostalCode())
				{
					bitField0_ |= 0x00100000;
					postalCode_ = other.postalCode_;
					onChanged();
				}
				if (other.hasAddressLocale())
				{
					bitField0_ |= 0x00200000;
					addressLocale_ = other.addressLocale_;
					onChanged();
				}
				if (other.hasLocationPermission())
				{
					setLocationPermission(other.getLocationPermission());
				}
				if (other.hasIndoorTimestamp())
				{
					setIndoorTimestamp(other.getIndoorTimestamp());
				}
				if (apMeasureBuilder_ == null)
				{
					if (!other.apMeasure_.isEmpty())
					{
						if (apMeasure_.isEmpty())
						{
							apMeasure_ = other.apMeasure_;
							bitField0_ = (bitField0_ & ~0x01000000);
						}
						else
						{
							ensureApMeasureIsMutable();
							apMeasure_.addAll(other.apMeasure_);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.apMeasure_.isEmpty())
					{
						if (apMeasureBuilder_.isEmpty())
						{
							apMeasureBuilder_.dispose();
							apMeasureBuilder_ = null;
							apMeasure_ = other.apMeasure_;
							bitField0_ = (bitField0_ & ~0x01000000);
							apMeasureBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getApMeasureFieldBuilder() : null;
						}
						else
						{
							apMeasureBuilder_.addAllMessages(other.apMeasure_);
						}
					}
				}
				if (other.hasRetailId())
				{
					bitField0_ |= 0x02000000;
					retailId_ = other.retailId_;
					onChanged();
				}
				if (other.hasTimestamp())
				{
					setTimestamp(other.getTimestamp());
				}
				if (other.hasLocalUserPosition())
				{
					mergeLocalUserPosition(other.getLocalUserPosition());
				}
				if (other.hasGlobalDeadreckoningPosition())
				{
					mergeGlobalDeadreckoningPosition(other.getGlobalDeadreckoningPosition());
				}
				if (other.hasDeadReckoningSessionToken())
				{
					setDeadReckoningSessionToken(other.getDeadReckoningSessionToken());
				}
				if (other.hasScanOrientation())
				{
					setScanOrientation(other.getScanOrientation());
				}
				if (other.hasMagnetometer())
				{
					mergeMagnetometer(other.getMagnetometer());
				}
				if (other.hasState())
				{
					bitField1_ |= 0x00000001;
					state_ = other.state_;
					onChanged();
				}
				if (other.hasCity())
				{
					bitField1_ |= 0x00000002;
					city_ = other.city_;
					onChanged();
				}
				if (other.hasNeighbourhood())
				{
					bitField1_ |= 0x00000004;
					neighbourhood_ = other.neighbourhood_;
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized()
			{
				return true;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
			{
				LocationRequest parsedMessage = null;
				try
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (LocationRequest) e.getUnfinishedMessage();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFromLocationRequest(parsedMessage);
					}
				}
				return this;
			}

			private int					bitField0_;
			private UserData			userData_	= UserData.getDefaultInstance();
			private SingleFieldBuilder<UserData, UserData.Builder, UserDataOrBuilder>
										userDataBuilder_;

			public UserData getUserData()
			{
				if (userDataBuilder_ == null)
				{
					return userData_;
				}
				else
				{
					return userDataBuilder_.getMessage();
				}
			}

			public Builder setUserData(UserData value)
			{
				if (userDataBuilder_ == null)
				{
					if (value == null) { throw new NullPointerException(); }
					userData_ = value;
					onChanged();
				}
				else
				{
					userDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder mergeUserData(UserData value)
			{
				if (userDataBuilder_ == null)
				{
					if (((bitField0_ & 0x00000001) == 0x00000001)
							&& userData_ != UserData.getDefaultInstance())
					{
						userData_ = UserData.newBuilder(userData_).mergeFrom(value).buildPartial();
					}
					else
					{
						userData_ = value;
					}
					onChanged();
				}
				else
				{
					userDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			private SingleFieldBuilder<UserData, UserData.Builder, UserDataOrBuilder>
					getUserDataFieldBuilder()
			{
				if (userDataBuilder_ == null)
				{
					userDataBuilder_ = new SingleFieldBuilder<UserData, UserData.Builder, UserDataOrBuilder>(
							getUserData(), getParentForChildren(), isClean());
					userData_ = null;
				}
				return userDataBuilder_;
			}

			private Object	url_	= "";

			private List<WifiScan>										wifiScans_		= Collections.emptyList();
			private RepeatedFieldBuilder<WifiScan, WifiScan.Builder, WifiScanOrBuilder>
														wifiScansBuilder_;
			private List<MagScan>										magnetometers_	= Collections.emptyList();
			private RepeatedFieldBuilder<MagScan, MagScan.Builder, MagScanOrBuilder>
														magnetometersBuilder_;
			private List<StepInfo>										steps_			= Collections.emptyList();
			private RepeatedFieldBuilder<StepInfo, StepInfo.Builder, StepInfoOrBuilder>
														stepsBuilder_;
			private List<LocationPoint>									particles_		= Collections.emptyList();
			private RepeatedFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
														particlesBuilder_;
			private boolean								motionManagerActive_;
			private long								outdoorTimestamp_;
			private double								longitude_;
			private double								latitude_;
			private double								gpsAccuracy_;
			private Object								isoCountryAlpha3_	= "";
			private Object								countryName_		= "";
			private Object								adminArea_			= "";
			private Object								subAdminArea_		= "";
			private Object								locality_			= "";
			private Object								subLocality_		= "";
			private Object								thoroughfare_		= "";
			private Object								subThoroughfare_	= "";
			private Object								postalCode_			= "";
			private Object								addressLocale_		= "";
			private LocationPermission					locationPermission_	= LocationPermission.NONE;
			private long								indoorTimestamp_;
			private List<ApMeasure>										apMeasure_			= Collections.emptyList();
			private RepeatedFieldBuilder<ApMeasure, ApMeasure.Builder, ApMeasureOrBuilder>
														apMeasureBuilder_;
			private Object								retailId_			= "";
			private long								timestampMillis_;
			private LocationPoint						localUserPosition_	= LocationPoint.getDefaultInstance();
			private SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
														localUserPositionBuilder_;
			private LocationPoint						globalDeadreckoningPosition_	= LocationPoint
																								.getDefaultInstance();
			private SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
														globalDeadreckoningPositionBuilder_;
			private Vector									magnetometer_		= Vector.getDefaultInstance();
			private SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>
														magnetometerBuilder_;
			private Object								state_				= "";
			private Object								city_				= "";
			private Object								neighbourhood_		= "";

			private void ensureWifiScansIsMutable()
			{
				if (!((bitField0_ & 0x00000004) == 0x00000004))
				{
					wifiScans_ = new ArrayList<WifiScan>(wifiScans_);
					bitField0_ |= 0x00000004;
				}
			}

			public Builder addAllWifiScans(Iterable<? extends WifiScan> values)
			{
				if (wifiScansBuilder_ == null)
				{
					ensureWifiScansIsMutable();
					AbstractMessageLite.Builder.addAll(values, wifiScans_);
					onChanged();
				}
				else
				{
					wifiScansBuilder_.addAllMessages(values);
				}
				return this;
			}

			private RepeatedFieldBuilder<WifiScan, WifiScan.Builder, WifiScanOrBuilder>
					getWifiScansFieldBuilder()
			{
				if (wifiScansBuilder_ == null)
				{
					wifiScansBuilder_ = new RepeatedFieldBuilder<WifiScan, WifiScan.Builder, WifiScanOrBuilder>(
							wifiScans_, ((bitField0_ & 0x00000004) == 0x00000004), getParentForChildren(), isClean());
					wifiScans_ = null;
				}
				return wifiScansBuilder_;
			}

			private void ensureMagnetometersIsMutable()
			{
				if (!((bitField0_ & 0x00000008) == 0x00000008))
				{
					magnetometers_ = new ArrayList<MagScan>(magnetometers_);
					bitField0_ |= 0x00000008;
				}
			}

			public Builder addAllMagnetometers(Iterable<? extends MagScan> values)
			{
				if (magnetometersBuilder_ == null)
				{
					ensureMagnetometersIsMutable();
					AbstractMessageLite.Builder.addAll(values, magnetometers_);
					onChanged();
				}
				else
				{
					magnetometersBuilder_.addAllMessages(values);
				}
				return this;
			}

			private RepeatedFieldBuilder<MagScan, MagScan.Builder, MagScanOrBuilder>
					getMagnetometersFieldBuilder()
			{
				if (magnetometersBuilder_ == null)
				{
					magnetometersBuilder_ = new RepeatedFieldBuilder<MagScan, MagScan.Builder, MagScanOrBuilder>(
							magnetometers_, ((bitField0_ & 0x00000008) == 0x00000008), getParentForChildren(), isClean());
					magnetometers_ = null;
				}
				return magnetometersBuilder_;
			}

			private void ensureStepsIsMutable()
			{
				if (!((bitField0_ & 0x00000010) == 0x00000010))
				{
					steps_ = new ArrayList<StepInfo>(steps_);
					bitField0_ |= 0x00000010;
				}
			}

			private RepeatedFieldBuilder<StepInfo, StepInfo.Builder, StepInfoOrBuilder>
					getStepsFieldBuilder()
			{
				if (stepsBuilder_ == null)
				{
					stepsBuilder_ = new RepeatedFieldBuilder<StepInfo, StepInfo.Builder, StepInfoOrBuilder>(
							steps_, ((bitField0_ & 0x00000010) == 0x00000010), getParentForChildren(), isClean());
					steps_ = null;
				}
				return stepsBuilder_;
			}

			private void ensureParticlesIsMutable()
			{
				if (!((bitField0_ & 0x00000020) == 0x00000020))
				{
					particles_ = new ArrayList<LocationPoint>(particles_);
					bitField0_ |= 0x00000020;
				}
			}

			public Builder addAllParticles(Iterable<? extends LocationPoint> values)
			{
				if (particlesBuilder_ == null)
				{
					ensureParticlesIsMutable();
					AbstractMessageLite.Builder.addAll(values, particles_);
					onChanged();
				}
				else
				{
					particlesBuilder_.addAllMessages(values);
				}
				return this;
			}

			private RepeatedFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
					getParticlesFieldBuilder()
			{
				if (particlesBuilder_ == null)
				{
					particlesBuilder_ = new RepeatedFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>(
							particles_, ((bitField0_ & 0x00000020) == 0x00000020), getParentForChildren(), isClean());
					particles_ = null;
				}
				return particlesBuilder_;
			}

			private long	particlesTimestamp_;

			public Builder setParticlesTimestamp(long value)
			{
				bitField0_ |= 0x00000040;
				particlesTimestamp_ = value;
				onChanged();
				return this;
			}

			public Builder setMotionManagerActive(boolean value)
			{
				bitField0_ |= 0x00000080;
				motionManagerActive_ = value;
				onChanged();
				return this;
			}

			public Builder setOutdoorTimestamp(long value)
			{
				bitField0_ |= 0x00000100;
				outdoorTimestamp_ = value;
				onChanged();
				return this;
			}

			public Builder setLongitude(double value)
			{
				bitField0_ |= 0x00000200;
				longitude_ = value;
				onChanged();
				return this;
			}

			public Builder setLatitude(double value)
			{
				bitField0_ |= 0x00000400;
				latitude_ = value;
				onChanged();
				return this;
			}

			public Builder setGpsAccuracy(double value)
			{
				bitField0_ |= 0x00000800;
				gpsAccuracy_ = value;
				onChanged();
				return this;
			}

			public Builder setIsoCountryAlpha3(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00001000;
				isoCountryAlpha3_ = value;
				onChanged();
				return this;
			}

			public Builder setCountryName(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00002000;
				countryName_ = value;
				onChanged();
				return this;
			}

			public Builder setAdminArea(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00004000;
				adminArea_ = value;
				onChanged();
				return this;
			}

			public Builder setSubAdminArea(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00008000;
				subAdminArea_ = value;
				onChanged();
				return this;
			}

			public Builder setLocality(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00010000;
				locality_ = value;
				onChanged();
				return this;
			}

			public Builder setSubLocality(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00020000;
				subLocality_ = value;
				onChanged();
				return this;
			}

			public Builder setThoroughfare(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00040000;
				thoroughfare_ = value;
				onChanged();
				return this;
			}

			public Builder setSubThoroughfare(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00080000;
				subThoroughfare_ = value;
				onChanged();
				return this;
			}

			public Builder setPostalCode(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00100000;
				postalCode_ = value;
				onChanged();
				return this;
			}

			public Builder setAddressLocale(String value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00200000;
				addressLocale_ = value;
				onChanged();
				return this;
			}

			public Builder setLocationPermission(LocationPermission value)
			{
				if (value == null) { throw new NullPointerException(); }
				bitField0_ |= 0x00400000;
				locationPermission_ = value;
				onChanged();
				return this;
			}

			public Builder setIndoorTimestamp(long value)
			{
				bitField0_ |= 0x00800000;
				indoorTimestamp_ = value;
				onChanged();
				return this;
			}

			private void ensureApMeasureIsMutable()
			{
				if (!((bitField0_ & 0x01000000) == 0x01000000))
				{
					apMeasure_ = new ArrayList<ApMeasure>(apMeasure_);
					bitField0_ |= 0x01000000;
				}
			}

			public Builder addApMeasure(ApMeasure value)
			{
				if (apMeasureBuilder_ == null)
				{
					if (value == null) { throw new NullPointerException(); }
					ensureApMeasureIsMutable();
					apMeasure_.add(value);
					onChanged();
				}
				else
				{
					apMeasureBuilder_.addMessage(value);
				}
				return this;
			}

			private RepeatedFieldBuilder<ApMeasure, ApMeasure.Builder, ApMeasureOrBuilder>
					getApMeasureFieldBuilder()
			{
				if (apMeasureBuilder_ == null)
				{
					apMeasureBuilder_ = new RepeatedFieldBuilder<ApMeasure, ApMeasure.Builder, ApMeasureOrBuilder>(
							apMeasure_, ((bitField0_ & 0x01000000) == 0x01000000), getParentForChildren(), isClean());
					apMeasure_ = null;
				}
				return apMeasureBuilder_;
			}

			public Builder setTimestamp(long value)
			{
				bitField0_ |= 0x04000000;
				timestampMillis_ = value;
				onChanged();
				return this;
			}

			public LocationPoint getLocalUserPosition()
			{
				if (localUserPositionBuilder_ == null)
				{
					return localUserPosition_;
				}
				else
				{
					return localUserPositionBuilder_.getMessage();
				}
			}

			public Builder mergeLocalUserPosition(LocationPoint value)
			{
				if (localUserPositionBuilder_ == null)
				{
					if (((bitField0_ & 0x08000000) == 0x08000000)
							&& localUserPosition_ != LocationPoint.getDefaultInstance())
					{
						localUserPosition_ = LocationPoint.newBuilder(localUserPosition_).mergeFrom(value).buildPartial();
					}
					else
					{
						localUserPosition_ = value;
					}
					onChanged();
				}
				else
				{
					localUserPositionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x08000000;
				return this;
			}

			private SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
					getLocalUserPositionFieldBuilder()
			{
				if (localUserPositionBuilder_ == null)
				{
					localUserPositionBuilder_ = new SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>(
							getLocalUserPosition(), getParentForChildren(), isClean());
					localUserPosition_ = null;
				}
				return localUserPositionBuilder_;
			}

			public LocationPoint getGlobalDeadreckoningPosition()
			{
				if (globalDeadreckoningPositionBuilder_ == null)
				{
					return globalDeadreckoningPosition_;
				}
				else
				{
					return globalDeadreckoningPositionBuilder_.getMessage();
				}
			}

			public Builder mergeGlobalDeadreckoningPosition(LocationPoint value)
			{
				if (globalDeadreckoningPositionBuilder_ == null)
				{
					if (((bitField0_ & 0x10000000) == 0x10000000)
							&& globalDeadreckoningPosition_ != LocationPoint.getDefaultInstance())
					{
						globalDeadreckoningPosition_ = LocationPoint.newBuilder(globalDeadreckoningPosition_).mergeFrom(value)
								.buildPartial();
					}
					else
					{
						globalDeadreckoningPosition_ = value;
					}
					onChanged();
				}
				else
				{
					globalDeadreckoningPositionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x10000000;
				return this;
			}

			private SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>
					getGlobalDeadreckoningPositionFieldBuilder()
			{
				if (globalDeadreckoningPositionBuilder_ == null)
				{
					globalDeadreckoningPositionBuilder_ = new SingleFieldBuilder<LocationPoint, LocationPoint.Builder, LocationPointOrBuilder>(
							getGlobalDeadreckoningPosition(), getParentForChildren(), isClean());
					globalDeadreckoningPosition_ = null;
				}
				return globalDeadreckoningPositionBuilder_;
			}

			private long	deadReckoningSessionToken_;

			public Builder setDeadReckoningSessionToken(long value)
			{
				bitField0_ |= 0x20000000;
				deadReckoningSessionToken_ = value;
				onChanged();
				return this;
			}

			private double	scanOrientation_;

			public Builder setScanOrientation(double value)
			{
				bitField0_ |= 0x40000000;
				scanOrientation_ = value;
				onChanged();
				return this;
			}

			public Vector getMagnetometer()
			{
				if (magnetometerBuilder_ == null)
				{
					return magnetometer_;
				}
				else
				{
					return magnetometerBuilder_.getMessage();
				}
			}

			public Builder mergeMagnetometer(Vector value)
			{
				if (magnetometerBuilder_ == null)
				{
					if (((bitField0_ & 0x80000000) == 0x80000000)
							&& magnetometer_ != Vector.getDefaultInstance())
					{
						magnetometer_ = Vector.newBuilder(magnetometer_).mergeFrom(value).buildPartial();
					}
					else
					{
						magnetometer_ = value;
					}
					onChanged();
				}
				else
				{
					magnetometerBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x80000000;
				return this;
			}

			private SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>
					getMagnetometerFieldBuilder()
			{
				if (magnetometerBuilder_ == null)
				{
					magnetometerBuilder_ = new SingleFieldBuilder<Vector, Vector.Builder, VectorOrBuilder>(
							getMagnetometer(), getParentForChildren(), isClean());
					magnetometer_ = null;
				}
				return magnetometerBuilder_;
			}

			private int	bitField1_;
		}
	}

	public static interface LocationRequestOrBuilder extends MessageOrBuilder
	{
	}

	private static Descriptors.FileDescriptor	descriptor;

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}

	static
	{
		String[] descriptorData = new String[] { "\n%proto/location/location_request.proto\u0012\u0011messages.location\u001a\u001fproto/location/ap_measure.proto\u001a#proto/location/location_point.proto\u001a#proto/location/location_event.proto\u001a\u0018proto/utils/vector.proto\u001a\u001fproto/user_data/user_data.proto\"\u00f2\b\n\u000fLocationRequest\u0012/\n\tuser_data\u0018\u0005 \u0001(\u000b2\u001c.messages.user_data.UserData\u0012\u000b\n\u0003url\u0018\u000b \u0001(\t\u00124\n\nwifi_scans\u0018\" \u0003(\u000b2 .messages.location.WifiScanProto\u00121\n\rmagnetometers\u0018\u001e \u0003(\u000b2\u001a.messages.locat",
				"ion.MagScan\u0012/\n\u0005steps\u0018\u001f \u0003(\u000b2 .messages.location.StepInfoProto\u00123\n\tparticles\u0018  \u0003(\u000b2 .messages.location.LocationPoint\u0012\u001b\n\u0013particles_timestamp\u0018! \u0001(\u0003\u0012\u001d\n\u0015motion_manager_active\u0018# \u0001(\b\u0012\u0019\n\u0011outdoor_timestamp\u0018\r \u0001(\u0003\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\u0012\u0010\n\blatitude\u0018\u0003 \u0001(\u0001\u0012\u0014\n\fgps_accuracy\u0018\u0013 \u0001(\u0001\u0012\u001a\n\u0012iso_country_alpha3\u0018\u0012 \u0001(\t\u0012\u0014\n\fcountry_name\u0018\u0014 \u0001(\t\u0012\u0012\n\nadmin_area\u0018\u0015 \u0001(\t\u0012\u0016\n\u000esub_admin_area\u0018\u0016 \u0001(\t\u0012\u0010\n\blocality\u0018\u0017 \u0001(\t\u0012\u0014\n\fsub_locality\u0018\u0018 \u0001(\t\u0012\u0014\n\ftho",
				"roughfare\u0018\u0019 \u0001(\t\u0012\u0018\n\u0010sub_thoroughfare\u0018\u001a \u0001(\t\u0012\u0013\n\u000bpostal_code\u0018\u001b \u0001(\t\u0012\u0016\n\u000eaddress_locale\u0018\u001c \u0001(\t\u0012B\n\u0013location_permission\u0018\u001d \u0001(\u000e2%.messages.location.LocationPermission\u0012\u0018\n\u0010indoor_timestamp\u0018\n \u0001(\u0003\u0012/\n\tapMeasure\u0018\u0004 \u0003(\u000b2\u001c.messages.location.ApMeasure\u0012\u0011\n\tretail_id\u0018\u0001 \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u000e \u0001(\u0003\u0012=\n\u0013local_user_position\u0018\u0006 \u0001(\u000b2 .messages.location.LocationPoint\u0012G\n\u001dglobal_deadreckoning_position\u0018\u0007 \u0001(\u000b2 .messages.location.LocationPo",
				"int\u0012$\n\u001cdead_reckoning_session_token\u0018\b \u0001(\u0003\u0012\u0018\n\u0010scan_orientation\u0018\t \u0001(\u0001\u0012,\n\fmagnetometer\u0018\f \u0001(\u000b2\u0016.messages.utils.Vector\u0012\r\n\u0005state\u0018\u000f \u0001(\t\u0012\f\n\u0004city\u0018\u0010 \u0001(\t\u0012\u0015\n\rneighbourhood\u0018\u0011 \u0001(\t\"J\n\u0007MagScan\u0012,\n\fmagnetometer\u0018\u0001 \u0001(\u000b2\u0016.messages.utils.Vector\u0012\u0011\n\ttimestamp\u0018\u0002 \u0001(\u0003*4\n\u0012LocationPermission\u0012\b\n\u0004NONE\u0010\0\u0012\n\n\u0006COARSE\u0010\u0001\u0012\b\n\u0004FINE\u0010\u0002B3\n\u0019in.ubee.messages.locationB\u0016LocationRequestMessage" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
			{
				descriptor = root;
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
				ApMeasureProto.getDescriptor(), LocationPointProto.getDescriptor(), LocationEventProto.getDescriptor(),
				VectorProto.getDescriptor(), UserDataProto.getDescriptor() }, assigner);
		locationRequestDescriptor = getDescriptor().getMessageTypes().get(0);
		locationRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(locationRequestDescriptor, new String[] {
				"UserData", "Url", "WifiScans", "Magnetometers", "Steps", "Particles", "ParticlesTimestamp",
				"MotionManagerActive", "OutdoorTimestamp", "Longitude", "Latitude", "GpsAccuracy", "IsoCountryAlpha3",
				"CountryName", "AdminArea", "SubAdminArea", "Locality", "SubLocality", "Thoroughfare",
				"SubThoroughfare", "PostalCode", "AddressLocale", "LocationPermission", "IndoorTimestamp",
				"ApMeasure", "RetailId", "Timestamp", "LocalUserPosition", "GlobalDeadreckoningPosition",
				"DeadReckoningSessionToken", "ScanOrientation", "Magnetometer", "State", "City", "Neighbourhood", });
		magScanDescriptor = getDescriptor().getMessageTypes().get(1);
		magScanFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(magScanDescriptor, new String[] { "Magnetometer",
				"Timestamp", });
		ApMeasureProto.getDescriptor();
		LocationPointProto.getDescriptor();
		LocationEventProto.getDescriptor();
		VectorProto.getDescriptor();
		UserDataProto.getDescriptor();
	}
}
