// The MRAID bridge injected into ads that load mraid.js: mraid.* for the ad, window.sdkBridge for
// the SDK. Commands go to the SDK one at a time as mraid://command?params urls; the SDK answers
// each with sdkBridge.nativeCallComplete().
(function () {
  var state = 'loading', placementType = 'inline', supported = {}, screenSize = {width: 0, height: 0};
  var listeners = {}, queue = [], busy = false, customClose = false;
  var orientation = {allowOrientationChange: true, forceOrientation: 'none'};

  function fire(event, args) {
    (listeners[event] || []).slice().forEach(function (listener) { listener.apply(null, args); });
  }

  function send(command, params) {
    var query = [];
    for (var key in params) {
      if (params[key] !== undefined && params[key] !== null) {
        // A list travels as its encoded items joined by plain commas.
        query.push(encodeURIComponent(key) + '=' + (Array.isArray(params[key])
            ? params[key].map(encodeURIComponent).join(',') : encodeURIComponent(String(params[key]))));
      }
    }
    queue.push('mraid://' + command + (query.length ? '?' + query.join('&') : ''));
    next();
  }

  function next() {
    if (!busy && queue.length) {
      busy = true;
      window.location.href = queue.shift();
    }
  }

  window.sdkBridge = {
    init: function (placement, features, width, height) {
      placementType = placement;
      supported = features;
      screenSize = {width: width, height: height};
      state = 'default';
      fire('stateChange', [state]);
      fire('ready', []);
    },
    nativeCallComplete: function () {
      busy = false;
      next();
    },
    fireError: function (message, action) {
      fire('error', [message, action]);
    }
  };

  window.mraid = {
    getVersion: function () { return '2.0'; },
    getState: function () { return state; },
    getPlacementType: function () { return placementType; },
    isViewable: function () { return state !== 'loading' && state !== 'hidden'; },
    supports: function (feature) { return supported[feature] === true; },
    getScreenSize: function () { return screenSize; },
    getMaxSize: function () { return screenSize; },
    addEventListener: function (event, listener) {
      (listeners[event] = listeners[event] || []).push(listener);
    },
    removeEventListener: function (event, listener) {
      listeners[event] = (listeners[event] || []).filter(function (l) { return listener && l !== listener; });
    },
    open: function (url) { send('open', {url: url}); },
    close: function () {
      state = 'hidden';
      send('close', {});
      fire('stateChange', [state]);
    },
    useCustomClose: function (use) {
      customClose = use;
      send('useCustomClose', {useCustomClose: use});
    },
    expand: function () { send('expand', {}); },
    resize: function () { send('resize', {}); },
    getExpandProperties: function () {
      return {width: screenSize.width, height: screenSize.height, useCustomClose: customClose, isModal: true};
    },
    getOrientationProperties: function () { return orientation; },
    setOrientationProperties: function (properties) {
      orientation = properties;
      send('setOrientationProperties', properties);
    },
    playVideo: function (url) { send('playVideo', {url: url}); },
    storePicture: function (url) { send('storePicture', {url: url}); },
    createCalendarEvent: function (event) {
      // The recurrence fields travel beside the event's own; lists as comma-separated values.
      var params = {}, recurrence = event.recurrence || {}, key;
      for (key in event) { if (key !== 'recurrence') { params[key] = event[key]; } }
      for (key in recurrence) { params[key] = recurrence[key]; }
      send('createCalendarEvent', params);
    },
    vpaid: function (event) { send('vpaid', {event: event}); }
  };
})();
