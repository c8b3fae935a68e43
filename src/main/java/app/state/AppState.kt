package app.state

/** App-wide state holder shared through Koin (AppModules.scopeRegistry); it holds nothing yet. */
class AppState
